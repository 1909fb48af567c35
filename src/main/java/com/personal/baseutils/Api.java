/*
 * Central table of server base addresses and endpoint names. The bases are static constants built
 * by string concatenation from HOST when the class first loads, so they stay fixed for the life of
 * the process. The endpoint constants are plain string literals. token is the only member that is
 * not final.
 */
package com.personal.baseutils;

/**
 * Server addresses and endpoint names. Every address is built from HOST (system property
 * "doctors.server"); each endpoint is its own name as path under its base.
 */
public class Api {
    /**
     * Read once during class initialization from the doctors.server system property, with a
     * localhost default. Changing the property later affects no constant here. The value must end
     * with a slash, because every base below is HOST followed directly by a segment. A host ending
     * at port 8099 with no slash would turn api/ into 8099api/.
     */
    public static final String HOST = System.getProperty("doctors.server", "http://localhost:8099/");
    /**
     * Static fields initialize in source order, so HOST is already set when this base and every
     * later one read it.
     */
    public static final String BASE_URL = HOST + "api/";
    public static final String BASE_HB_URL = HOST + "hb/";
    public static final String BASE_ZC_URL = HOST + "zc/";
    public static final String UPLOAD_URL = HOST + "app/";
    public static final String UPLOAD_URL_MEDIA = HOST + "media/";
    public static final String PIC_URL = HOST + "pic/";
    public static final String SHARE_URL = HOST + "share/";
    public static final String APPLY_URL = HOST + "apply/";
    public static final String DOWNLOAD_URL = HOST + "download/";
    /**
     * Like every base here it hangs off HOST, so pointing doctors.server at another server moves
     * this base too.
     */
    public static final String WECHAT_URL = HOST + "sns/";
    public static final String MINIWX = HOST + "miniwx/";
    /**
     * Same string as PIC_URL: the picture base with no file name after it.
     */
    public static final String DEFAULT_IMAGE = PIC_URL;
    /**
     * HOST with one trailing slash removed, for joining with paths that begin with a slash. With
     * the default value it ends at port 8099. Only a single slash is stripped, and a HOST without
     * a trailing slash is used as it is.
     */
    public static final String baseServerURL = HOST.endsWith("/") ? HOST.substring(0, HOST.length() - 1) : HOST;
    /**
     * Unlike the bases above, which depend on a runtime property, this value and the endpoint
     * names are compile-time constants. Java inlines such constants into the classes that read
     * them, so a changed value only takes effect in callers once they are recompiled.
     */
    public static final String appid = "4";
    /**
     * Starts as null. Unlike every other member here, it is neither final nor derived from HOST,
     * so its value is whatever code last assigned to it.
     */
    public static String token;

    /** Paths put after a base. */
    public static final String article_detail = "article_detail/", classroom_detail = "classroom_detail/",
        order_mine = "order_mine", paidUrl = "paid", share_article_details = "share_article_details",
        share_recommend = "share_recommend", shareLogo = "shareLogo.png", shareInterloution = "shareInterloution.png";

    /** Endpoints: each its own name as path. */
    public static final String
        Goods_list = "Goods_list", Is_Register = "Is_Register", Request_mine = "Request_mine",
        Search_history = "Search_history", Search_hot = "Search_hot", Selected_goods = "Selected_goods",
        addAppCheckLog = "addAppCheckLog", addBank = "addBank",
        addBrowseRecords = "addBrowseRecords", addCart = "addCart", addCourse = "addCourse",
        addCover = "addCover", addDoctor = "addDoctor", addFriend = "addFriend", addGroup = "addGroup",
        addLearnSearchLog = "addLearnSearchLog", addLike = "addLike", addPatient = "addPatient",
        addPharmaceutical = "addPharmaceutical", addStaff = "addStaff", addStartKitTrack = "addStartKitTrack",
        addSummarize = "addSummarize", addrDelete = "addrDelete", addrManage = "addrManage",
        addrSave = "addrSave", addrUpData = "addrUpData", alipay = "alipay", answer = "answer",
        answerDetail = "answerDetail", answerLike = "answerLike", answerQuestion = "answerQuestion",
        articleDetail = "articleDetail", articleGood = "articleGood", articleLabel = "articleLabel",
        articleList = "articleList", getLocationList = "getLocationList", saveEvents = "saveEvents", getDoctorLearnProjectRanking = "getDoctorLearnProjectRanking", articleUngood = "articleUngood",
        batchDeleteArticlesCollection = "batchDeleteArticlesCollection", browseDelete = "browseDelete",
        browseRecords = "browseRecords", cartList = "cartList", changeBank = "changeBank",
        changeDoctor = "changeDoctor", changeInfo = "changeInfo", changePatient = "changePatient",
        changeToSelectQuestion = "changeToSelectQuestion", changeToWaitQuestion = "changeToWaitQuestion",
        checkCourseStatus = "checkCourseStatus", checkUser = "checkUser", check_sms = "check_sms",
        cloudUserGetUser = "cloudUserGetUser", commitOrder = "commitOrder", commitOrder2 = "commitOrder2",
        communityDetail = "communityDetail", company_account_info = "company_account_info",
        company_income = "company_income", company_info = "company_info", couponDetail = "couponDetail",
        couponGoodsList = "couponGoodsList", couponList = "couponList",
        couponOverdueList = "couponOverdueList", couponUseList = "couponUseList", couponUsed = "couponUsed",
        dealPoints = "dealPoints", delectDoctor = "delectDoctor", deleteCourse = "deleteCourse",
        deleteCover = "deleteCover", deleteFriend = "deleteFriend",
        deleteLearnSearchLog = "deleteLearnSearchLog", deletePatient = "deletePatient",
        deleteSeries = "deleteSeries", deleteZoneNews = "deleteZoneNews", deliveryFee = "deliveryFee",
        doInvitationUser = "doInvitationUser", editStaff = "editStaff", enroll = "enroll",
        exitGroup = "exitGroup", getActivityItems = "getActivityItems",
        getActivityRegister = "getActivityRegister", getAddRecord = "getAddRecord", getAds = "getAds",
        getAllWaitPlay = "getAllWaitPlay", getAlreadyStartkitList = "getAlreadyStartkitList",
        getArticlesCollectionPage = "getArticlesCollectionPage", getAskTopicDetial = "getAskTopicDetial",
        getAskTopicList = "getAskTopicList", getCategoryCoursesList = "getCategoryCoursesList",
        getChildLabel = "getChildLabel", getCompanyService = "getCompanyService",
        getConfigBySkey = "getConfigBySkey", getCoupon = "getCoupon", getCourseIncome = "getCourseIncome",
        getCourseLiveMemberList = "getCourseLiveMemberList", getCourseMember = "getCourseMember",
        getCourseMessageList = "getCourseMessageList", getCourseOrderId = "getCourseOrderId",
        getCourseSeries = "getCourseSeries", getCourseSeriesList = "getCourseSeriesList",
        getCourseTotal = "getCourseTotal", getCourses = "getCourses", getCoursesList = "getCoursesList",
        getCoverList = "getCoverList", getDisease = "getDisease", getDoctorDetail = "getDoctorDetail",
        getDoctorInfo = "getDoctorInfo", getDoctorLearnProjectAbstract = "getDoctorLearnProjectAbstract",
        getDoctorLearnProjectArticleList = "getDoctorLearnProjectArticleList",
        getDoctorLearnProjectList = "getDoctorLearnProjectList", getDoctorList = "getDoctorList",
        getDynamic = "getDynamic", getEnrollList = "getEnrollList", getEventsDetail = "getEventsDetail",
        getEventsList = "getEventsList", getGroupBySGroup = "getGroupBySGroup", getGroupInfo = "getGroupInfo",
        getGroupList = "getGroupList", getGroupUserList = "getGroupUserList",
        getHbAnswerList = "getHbAnswerList", getHomeCourseList = "getHomeCourseList",
        getHomeTaskList = "getHomeTaskList", getHospital = "getHospital",
        getIntroductionByType = "getIntroductionByType", getLearnReviewList = "getLearnReviewList",
        getLearnSearchLogByUserId = "getLearnSearchLogByUserId", getLiveRecord = "getLiveRecord",
        getMyAllFriendByKeyWord = "getMyAllFriendByKeyWord", getMyFriend = "getMyFriend",
        getMyGroupList = "getMyGroupList", getMyScore = "getMyScore", getOrderInfo = "getOrderInfo",
        getPacketList = "getPacketList", getPalyCourseSeries = "getPalyCourseSeries",
        getParterDoctorUser = "getParterDoctorUser", getPatient = "getPatient",
        getPharmaceutical = "getPharmaceutical", getPortrait = "getPortrait", getProviderQR = "getProviderQR",
        getRegisterCount = "getRegisterCount", getShopList = "getShopList",
        getStaff_infos1 = "getStaff_infos1", getStartkitLabel = "getStartkitLabel",
        getStartkitList = "getStartkitList", getThisMonthLearndoctorFlag = "getThisMonthLearndoctorFlag",
        getUser = "getUser", getUserContributionLogList = "getUserContributionLogList",
        getUserCoverList = "getUserCoverList", getUserDisease = "getUserDisease", getUserList = "getUserList",
        getUserScoreBlance = "getUserScoreBlance", getUserScoreLogList = "getUserScoreLogList",
        getUserScoreRank = "getUserScoreRank", getUserSig = "getUserSig", getWaitOpenList = "getWaitOpenList",
        getWaitQuestion = "getWaitQuestion", getZoneNews = "getZoneNews", getZoneNewsPage = "getZoneNewsPage",
        getZoneNewsUserList = "getZoneNewsUserList", get_Apply = "get_Apply", get_Auth = "get_Auth",
        get_app_version = "get_app_version", hf_login_ap = "hf_login_ap", hf_login_sms = "hf_login_sms",
        hf_sms = "hf_sms", hf_sms_comm = "hf_sms_comm", hf_wx_sms = "hf_wx_sms", importToIm = "importToIm",
        inJoinList = "inJoinList", inJoinStartkit = "inJoinStartkit", initLiveSDK = "initLiveSDK",
        insertLearnDoctorArticle = "insertLearnDoctorArticle", insertLearnReview = "insertLearnReview",
        insertOrUpdateZoneNews = "insertOrUpdateZoneNews", isActived = "isActived", isJoin = "isJoin",
        is_Exist = "is_Exist", joinGroup = "joinGroup", moreSeries = "moreSeries", myBank = "myBank",
        noSale = "noSale", onOffLive = "onOffLive", openQuestion = "openQuestion",
        orderCancle = "orderCancle", orderCollect = "orderCollect", orderConfirm = "orderConfirm",
        orderCoupon = "orderCoupon", orderDelete = "orderDelete", orderDetail = "orderDetail",
        orderExpress = "orderExpress", orderList = "orderList", orderSingleDelete = "orderSingleDelete",
        outMoney = "outMoney", partnerMostCreateGroup = "partnerMostCreateGroup", pickPacket = "pickPacket",
        privacyGet = "privacyGet", privacySet = "privacySet",
        pushMessageAccountList = "pushMessageAccountList", questionHome = "questionHome",
        register_Certification = "register_Certification", register_Code = "register_Code",
        register_Information = "register_Information", robQuestion = "robQuestion",
        saveCourseSeries = "saveCourseSeries", saveUserinfos = "saveUserinfos",
        selectQuestionList = "selectQuestionList", sendMessage = "sendMessage", servicesList = "servicesList",
        shareCircle = "shareCircle", staff_account_info = "staff_account_info", staff_delete = "staff_delete",
        staff_income = "staff_income", staff_list = "staff_list", staff_settle = "staff_settle",
        startkitDetail = "startkitDetail", storeAddr = "storeAddr", storeCancleCollect = "storeCancleCollect",
        storeCollect = "storeCollect", storeDetail = "storeDetail", store_getFirst = "store_getFirst",
        store_getSecond = "store_getSecond", subReply = "subReply", trackList = "trackList",
        upDateStatus = "upDateStatus", up_head_image = "up_head_image", updateGroup = "updateGroup",
        updatePassWord = "updatePassWord", updateZoneNewsStatus = "updateZoneNewsStatus",
        update_Apply = "update_Apply", update_Auth = "update_Auth", upload = "upload",
        uploadFile = "uploadFile", userEventBuryingPoint = "userEventBuryingPoint", userinfos = "userinfos",
        waitSelectList = "waitSelectList", wechatPay = "wechatPay", wx_pay = "wx_pay";
}
