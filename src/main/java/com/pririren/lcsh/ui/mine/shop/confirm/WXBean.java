/*
 * Reuses the home WXBean unchanged under this package, adding no fields.
 */
package com.pririren.lcsh.ui.mine.shop.confirm;

public class WXBean extends com.pririren.lcsh.ui.home.confirm.WXBean {
}
