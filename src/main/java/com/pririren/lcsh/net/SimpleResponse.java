/*
 * A serializable status-and-message reply that can be copied into a LazyResponse<String>, carrying
 * over only status and info.
 */
package com.pririren.lcsh.net;

import java.io.Serializable;

public class SimpleResponse implements Serializable {

    private static final long serialVersionUID = -1477609349345966116L;

    public int status;
    public String info;

    public LazyResponse<String> toLazyResponse() {
        LazyResponse<String> response = new LazyResponse<>();
        response.status = status;
        response.info = info;
        return response;
    }

}
