/*
 * Holds endpoint URLs, each built by appending a fixed route to one base address. Most routes
 * follow /api/<Module>/<action>. The OrderSchool and OrderLive confirmOrder and goToPay constants
 * use /api.php/ instead. pro points at a static page. The two courseInfoWeb URLs end in /id/, so
 * an id can be appended. infoDetail ends in an open query that expects the id next. fileHttp is
 * the base plus a trailing slash for relative file paths.
 */
package com.pririren.lcsh.net;

public class UrlUtils {


    public static final String APIHTTP = System.getProperty("lcsh.api", "https://testapp.example");

    // 验证码
    public static final String smsCode = APIHTTP + "/api/User/sendSmsCode";
    // 登录
    public static final String login = APIHTTP + "/api/User/login";
  /**
   * Unlike the API routes, this is a static index.html page under /zt/ on the same host rather
   * than an /api/ route.
   */
  public static final String pro = APIHTTP + "/zt/ysxy/index.html";



    // 自动登录
    public static final String goToGetUserInfo = APIHTTP + "/api/User/goToGetUserInfo";
    // 注册
    public static final String register = APIHTTP + "/api/User/register";
    // 验证码验证
    public static final String registerCheck = APIHTTP + "/api/User/registerCheck";
    // 忘记密码
    public static final String retrievePassword = APIHTTP + "/api/User/retrievePassword";

    // 首页banner
    public static final String getBannerList = APIHTTP + "/api/Banner/getBannerList";
    // 首页推荐课程
    public static final String getCourseSchoolList = APIHTTP + "/api/CourseSchool/getCourseSchoolList";
    // 首页推荐课程
    public static final String getCourseSchoolInfo = APIHTTP + "/api/CourseSchool/getCourseSchoolInfo";
    // 首页直播课程
    public static final String getCourseLiveList = APIHTTP + "/api/CourseLive/getCourseLiveList";
    // 首页直播课程
    public static final String getCourseLiveInfo = APIHTTP + "/api/CourseLive/getCourseLiveInfo";

// 首页课程下的所有章节
public static final String courseSection = APIHTTP + "/api/OrderSchool/courseSection";
    // 直播
    public static final String courseLive = APIHTTP + "/api/OrderLive/courseLive";


    // 课程筛选分类列表
    public static final String getCourseLiveListType = APIHTTP + "/api/CourseLive/getCourseLiveListType";
    // 课程筛选分类列表
    public static final String getCourseSchoolListType = APIHTTP + "/api/CourseSchool/getCourseSchoolListType";



    // 课程分类列表
    public static final String getCourseTypeList = APIHTTP + "/api/CourseLive/getCourseTypeList";
    // 课程分类列表
    public static final String homegetCourseTypeList = APIHTTP + "/api/CourseSchool/getCourseTypeList";
    // 用户信息更新
    public static final String updateUserInfo = APIHTTP + "/api/User/updateUserInfo";



    // 文章列表
    public static final String getArticleList = APIHTTP + "/api/News/getArticleList";
    // 心得分享文章列表
    public static final String getArticleCommentList = APIHTTP + "/api/News/getArticleCommentList";
    // 评论文章
    public static final String commentArticle = APIHTTP + "/api/News/commentArticle";
    // 获取文章详情
    public static final String getArticleInfo = APIHTTP + "/api/News/getArticleInfo";
    // 获取文章收藏状态
    public static final String getArticleCollectionStatus = APIHTTP + "/api/News/getArticleCollectionStatus";



    // 我的金豆记录
    public static final String getUserBudget = APIHTTP + "/api/UserBudget/getUserBudget";
    // 我的兑换券
    public static final String getCouponList = APIHTTP + "/api/User/getCouponList";
    // 领取优惠券
    public static final String exchangeCoupon = APIHTTP + "/api/User/exchangeCoupon";
    // 支付后根据金额活动优惠卷
    public static final String payGetMyCoupon = APIHTTP + "/api/User/payGetMyCoupon";
    // 金豆和登陆状态
    public static final String getBeanNum = APIHTTP + "/api/User/getBeanNum";



    // 我的收藏
    public static final String getMyCollection = APIHTTP + "/api/User/getMyCollection";
    // 取消收藏列表
    public static final String toCollect = APIHTTP + "/api/User/toCollect";
    // 我的观看记录
    public static final String getWatchingHistory = APIHTTP + "/api/WatchingHistory/getWatchingHistory";
    // 删除操作
    public static final String del = APIHTTP + "/api/WatchingHistory/del";


    // 根据条件查询出感兴趣的网校课程
    public static final String getIntervalCourse = APIHTTP + "/api/CourseSchool/getIntervalCourse";
    // 根据条件查询出感兴趣的直播课程
    public static final String getIntervalCourseLive = APIHTTP + "/api/CourseLive/getIntervalCourse";


    // 考试名称及方向;(一级,二级,三级一级,二级菜单)
    public static final String getExamDirection = APIHTTP + "/api/User/getExamDirection";
    // 考试方向
    public static final String getExamType = APIHTTP + "/api/User/getExamType";
    // 意向考试方向数据编辑
    public static final String SaveExamType = APIHTTP + "/api/User/SaveExamType";
    // 消息列表
    public static final String getMessage = APIHTTP + "/api/User/getMessage";
    // 消息
    public static final String getMessageInfo = APIHTTP + "/api/User/getMessageInfo";
    /**
     * Another /api/User route; its purpose is noted inline after the declaration rather than above
     * it.
     */
    public static final String setLiveRemind = APIHTTP + "/api/User/setLiveRemind";    // 直播提醒
    // 获取分享页面数据
    public static final String introduce = APIHTTP + "/api/Share/introduce";
    // 分享成功回调操作
    public static final String shareSuccessCallback = APIHTTP + "/api/Share/shareSuccessCallback";
    /**
     * Shares the /api/User module with login and register; the string carries only the route, with
     * no parameters or query attached.
     */
    public static final String getEncryption = APIHTTP + "/api/User/getEncryption";


    //   意见反馈
    public static final String toFeedback = APIHTTP + "/api/User/toFeedback";

    //   版本升级
    public static final String getVersion= APIHTTP + "/api/Index/getVersion";



//    任务列表

   public static final String getTaskList=APIHTTP+"/api/Task/getTaskList";

//    我的老师

 public static final String getTeacherInfo=APIHTTP+"/api/Teacher/getTeacherInfo";

    //    查看老师讲过课程
 public static final String getTeacherHistoryCourse=APIHTTP+"/api/Teacher/getTeacherHistoryCourse";


// 查看视频
 public static final String courseInfoWebLive=APIHTTP+"/api/CourseLive/courseInfoWeb/id/";

// 查看视频
 public static final String courseInfoWeb=APIHTTP+"/api/CourseSchool/courseInfoWeb/id/";

// 网校
// 网校课程订单列表
 public static final String getOrderSchoolList=APIHTTP+"/api/OrderSchool/getOrderSchoolList";

// 直播课程订单列表
 public static final String getOrderLiveList=APIHTTP+"/api/OrderLive/getOrderLiveList";

 // 我的考场取消{课程}
 public static final String delOrderCourse=APIHTTP+"/api/OrderLive/delOrderCourse";


    // 课程订单 确认订单
    public static final String homeconfirmOrderr=APIHTTP+"/api.php/OrderSchool/confirmOrder";
    // 我的考场取消{课程}
    public static final String homedelOrderCourse=APIHTTP+"/api/OrderSchool/delOrderCourse";
    // 支付
    public static final String homegoToPay=APIHTTP+"/api.php/OrderSchool/goToPay";


// 直播  确认订单
 public static final String confirmOrderr=APIHTTP+"/api.php/OrderLive/confirmOrder";
// 支付
 public static final String goToPay=APIHTTP+"/api.php/OrderLive/goToPay";


// 客户服务
 public static final String getCustomerService=APIHTTP+"/api/CourseCommon/getCustomerService";
 /**
  * Lives under CourseCommon, beside the customer-service and viewing-course routes, not with the
  * /api/User coupon routes further up.
  */
 public static final String getHaveAccessToCoupon=APIHTTP+"/api/CourseCommon/getHaveAccessToCoupon";
// 观看中的课程
 public static final String getViewingCourses=APIHTTP+"/api/CourseCommon/getViewingCourses";

// 获取商品列表
 public static final String getGoodsList=APIHTTP+"/api/Shop/getGoodsList";

 /**
  * Holds exactly the same string as Shop_getGoodsEditorInfo below, so both names reach one
  * endpoint.
  */
 public static final String getGoodsEditorInfo=APIHTTP+"/api/Shop/getGoodsEditorInfo";

 /**
  * Prefixed with its module name, the same naming OrderShop_goToPay uses to tell apart routes that
  * share an action name.
  */
 public static final String Shop_getGoodsEditorInfo=APIHTTP+"/api/Shop/getGoodsEditorInfo";

 /**
  * Another /api/Shop route, alongside getGoodsList and the editor-info pair above.
  */
 public static final String toGetGoodsInfo=APIHTTP+"/api/Shop/toGetGoodsInfo";

// 提现
 public static final String toCashWithdrawal=APIHTTP+"/api/User/toCashWithdrawal";

// 签到
 public static final String toSign=APIHTTP+"/api/User/toSign";


// 上传图片
 public static final String saveUserImg=APIHTTP+"/api/User/saveUserImg";

// 订单
 public static final String confirmOrder=APIHTTP+"/api/OrderShop/confirmOrder";

// 订单列表
 public static final String getOrderShopList=APIHTTP+"/api/OrderShop/getOrderShopList";

// 订单详情
 public static final String getOrderShopInfo=APIHTTP+"/api/OrderShop/getOrderShopInfo";

// 兑换记录
 public static final String getExchangeLog=APIHTTP+"/api/OrderShop/getExchangeLog";

// 订单删除
 public static final String delOrderShop=APIHTTP+"/api/OrderShop/delOrderShop";
//  订单支付
 public static final String OrderShop_goToPay=APIHTTP+"/api/OrderShop/goToPay";

 /**
  * The address routes from here on all live under /api/User rather than a separate module, mixed
  * with account routes.
  */
 public static final String saveAddress=APIHTTP+"/api/User/saveAddress";



 /**
  * The list and single-record address routes are separate strings; neither carries an id or query,
  * unlike infoDetail at the end.
  */
 public static final String getAddressList=APIHTTP+"/api/User/getAddressList";

 public static final String getAddressInfo=APIHTTP+"/api/User/getAddressInfo";
 /**
  * A separate action from retrievePassword near the top, though both sit under /api/User.
  */
 public static final String changePassword=APIHTTP+"/api/User/changePassword";

// 地址删除
 public static final String delAddress=APIHTTP+"/api/User/delAddress";

 /**
  * Another /api/User route with no inline note; like every field here, it is fixed when the class
  * initializes.
  */
 public static final String improveInformation=APIHTTP+"/api/User/improveInformation";

// 关于我们
 public static final String abouts=APIHTTP+"/api/User/abouts";

// 学校列表
 public static final String getSchoolList=APIHTTP+"/api/User/getSchoolList";
// 设为默认地址
 public static final String setDefaultAddress=APIHTTP+"/api/User/setDefaultAddress";
// 资讯详情 H5 页面 (+ id + "&type=" + type + "&token=" + token)
 public static final String infoDetail=APIHTTP+"/h5/#/infoDetail?id=";
// 讲义等文件的相对路径前缀
 public static final String fileHttp=APIHTTP+"/";
}
