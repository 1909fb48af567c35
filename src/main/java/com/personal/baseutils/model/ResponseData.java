/*
 * One wide holder with public fields for many kinds of payload: single models, lists of models,
 * and scalar counts, totals and flags. It has no methods, so a caller reads only the fields it
 * expects. The rest keep Java defaults: null for objects and Strings, 0 for ints, false for
 * booleans. The Result field carries a status code and message alongside the payload fields.
 */
package com.personal.baseutils.model;

import java.util.ArrayList;
import java.util.List;

public class ResponseData {

	/**
	 * The field has the same name as its type; inside this class an expression such as Result.code
	 * reads through this field, because a variable name obscures a type name.
	 */
	public Result Result;

	public String compoundOrderId;

	public String shareIncome;

	public StartKitModel startkit;

	public AppVersionInfo appVersion;
	/**
	 * AppID is a String here, while appId below is a separate int field; the two never share a
	 * value.
	 */
	public String AppID;
	public String AppSecret;
	public PartenerUserInfo PartnerUserApplyModel;

	public PartnerUserApplyInfo PartnerUserApplyAuthStatus;

	public PrivateInfo UserType;

	/**
	 * fileName : 20170127/2017-01-27_171609_01.jpg
	 */

	public String filename;

	public List<PharmaceuitalInfo> applyList;

	public ParentDoctorInfo parterDoctorUser;

	public PrivateInfo userTypeSetting;
	public CourseInfo courses;

	public List<CourseInfo> corsesList;
	public List<IMUserInfo> tenCentUserList;

	public EventsInfo events;

	public SearchInfo articles;

	/**
	 * courseSeriesList and courseSerieslist differ only in case and are distinct fields of the
	 * same list type, as are productList and ProductList, and userInfo and userinfo.
	 */
	public List<CourseSeriesInfo> courseSeriesList;

	public DoctorInfo doctor;

	public OrderInfo order;
	public OrderInfo orderDelivery;
	public String orderName;

	public UserInfos token;
	/**
	 * isContainKey : true
	 */

	public KeyConfigInfo keyConfig;
	public CourseInfo newCourse;
	public CourseSeriesInfo courseSeries;
	public ArrayList<CourseSeriesInfo> recommendCourseSeriesList;

	public SMSInfo rmo;

	public DoctorProjectAbstractInfo doctorProjectAbstract;

	public UserInfos userInfo;
	public List<SearchInfo> hotSearchList;

	public List<SearchInfo> articlesList;

	public ArrayList<PictureInfo> beforePictureList;
	public ArrayList<PictureInfo> afterPictureList;

	public List<CourseSeriesInfo> courseSerieslist;

	public List<EventsInfo> eventsList;

	public GroupManageInfo groupMessage;

	public List<QuestionInfo> selectQuestionList;

	public List<QuestionInfo> waitSelectList;

	public CourseMessageInfo courseMessage;

	public List<QuestionInfo> courseMessageSelectedList;
	public List<QuestionInfo> courseMessageWaitSelectList;

	public List<CourseLabeInfo> labelInfoList;

	public List<CourseDiscussInfo> recipeList;

	public List<AddrInfo> deliveryAddressList;

	public List<ProductInfo> productViewedList;

	public List<SearchLogInfo> learnSearchLogList;

	public List<ExistInfo> userTypeList;

	public CourseUserInfo courseUserInfo;

	public CouponInfo coupon;

	public ProductInfo productDetail;
	public List<ProductInfo> productList;
	public List<ProductInfo> ProductList;
	public List<CategoryInfo> CategoryList;
	public List<ProductInfo> shoppingCartList;

	public PatientInfo patient;
    public List<PatientInfo> patientList;
	public String orderStr;
	public List<TypeInfo> adsMaterialsList;

	public List<String> hotSearchWordList;

	public List<ProductInfo> productInfoList;

	public List<IMUserInfo>  userList;
	public List<IMUserInfo>  groupUserList;

	public List<IMGroupInfo> groupList;
	public IMGroupInfo groupInfo;
	public List<RequestInfo> fromUniqueUserList;
	public ArrayList<BankInfo> userMoneyBankList;
	public List<MyScoreInfo> userScoreLogList;
	public List<LearnReviewInfo> learnreViewList;
	public List<ProfitInfo> serviceList;
	public List<ProfitInfo> serviceProviderMoneyLogList;
	public List<CouponInfo> couponList;
	public List<DiseaseInfo> diseasesList;
	public List<UserDiseaseInfo> userDiseasesList;
	/**
	 * Totals and counts are held as text, so callers must parse them before doing arithmetic.
	 */
	public String total;
	public String totalCount;
	public String totalNums;
	public int appId;

	public  List<HospitalInfo> hospitalList;

	public List<LearnContentInfo> learnContentList;
	public List<HasStartkitInfo> startkitList;

	public List<DoctorInfo> list;

	public List<CourseMemberInfo> courseMemberList;
	public List<LocationInfo> locationList;

	public String sumMoney;
	public String totalIncome;
	public String cleanMoney;
	public String totalFee;

	public List<ProfitInfo> userMoneyToSettleList;
	public List<ProductInfo> myCollectionList;

	public List<CouponInfo> receiveCouponList;

	/**
	 * When unset this reads false, which cannot be told apart from an explicit false; saleFlag,
	 * userTokenFlag and learndoctorFlag behave the same way.
	 */
	public boolean relationFlag;

	/**
	 * When unset this reads 0, which cannot be told apart from a real zero; the int score fields
	 * below behave the same way.
	 */
	public int projectMyRankingNums;

	public boolean saleFlag;
	public String totalScore;

	public String id;
	public String projectId;
	public List<ProjectListInfo> doctorLearnProjectList;

	public UserInfos userinfo;

	// 内容配置
	public String fileTypeName;
	public List<DoctorRankingInfo> doctorRankingList;
	public String flag;
	public String typeFlag;
	public List<SearchInfo> categoryArticleList;
	public List<ShareEnrollInfo> startEnrollList;
	public List<GuideInfo> startkitTrackList;


	public CommunityAnswerInfo askTopicReply;
	public AskTopicReplyExpert askTopicReplyExpert;
	public askTopicAddInfo askTopic;
	public AskTopicAddListInfo askTopicAdd;
	public List<AskTopicAddListInfo> askTopicAddList;
	public List<AskTopicReplyExpert> askTopicReplyExpertV1List;
	public AskTopicAddListInfo serviceProviderInfo;

	// 服务商相关接口
	public ProfitInfo serviceProvider;
	public ProfitInfo PartnerStaffModel;
	public ArrayList<EventEnrollInfo> eventEnrollList;

	public List<FlagInfo> flagList;
	public int accountType;

	public ArrayList<AuthUserInfo> partnerreferenceList;

	public TenCentAccount tenCentAccount;
	public ArrayList<CourseLiveFilesInfo> tenCentCourseLiveFilesList;
	public IMUserInfo tenCentImUserInfo;

	public List<ProductInfo> storeList;

	public UserInfos userBalance;
	public StartkitInfo startkitShare;

	public List<StartkitInfo> startkitShareList;

	public boolean userTokenFlag;
	public String answerCount;
	/**
	 * Lower-case actived here is a different name from RequestInfo's capitalised Actived.
	 */
	public String actived;
	public String registerCount;
	public boolean learndoctorFlag;
	public String deliveryFee;


	public ProfitInfo serviceProvicerContact;
	public List<ProfitInfo> provicerContactList;

	public String reviewCountSum;

	// 积分、任务
	public int scoreBalnce;
	public int scoreTotal;
	public int contributionTotal;
	public int packetScore;
	public HomeUserInfo user;
	public TaskInfo task;
	public List<BagTaskInfo> taskList;
	public List<UserScoreRankInfo> userScoreRank;
	public AppIntroductionInfo appIntroduction;
	public List<SearchInfo> articlesCollectionList;
	public String adUrl;
	public String adImgUrl;
	public String isShow;

	// 医生空间
	public ZoneNewsPage zoneNews;
	public List<ZoneNewsPage> zoneNewsPage;
	public List<ZoneNewsUserList> zoneNewsUserList;
	public String zoneNewsId;
	public String showPicUrl;
	public String filename2;
	public List<CoverList> coverList;
	public List<ActivityItems> activityItems;
	/**
	 * Same element type as activityItems, but a separate list.
	 */
	public List<ActivityItems> dataList;
	public List<RegisterPic> activityRegisterPicList;
}
