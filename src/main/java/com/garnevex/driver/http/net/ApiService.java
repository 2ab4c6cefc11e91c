/*
 * Holds the server addresses and endpoint paths used for HTTP calls, as string constants with no
 * behavior. The three article links are full URLs built from BASE_URL. Every other constant is a
 * bare path with no host and no leading slash, so it forms a full URL only when joined to a base
 * address that ends in a slash, such as BASE_URL. The paths are grouped by the server module in
 * their first segment: driver, car_wash, car, vip, setting, supply and smart_recognition. Nothing
 * here chooses between the production and the test host.
 */
package com.garnevex.driver.http.net;

/**
 * @name ApiService
 * 接口汇总
 */

public class ApiService {

    /**
     * Ends in a slash, so appending any relative path below, for example DRIVER_INFO, gives a
     * well-formed address with exactly one separator.
     */
    public static final String BASE_URL = "https://api.driverapp.example/";
    /**
     * Uses the same layout as BASE_URL on a different host. None of the concatenated constants in
     * this class use it, so the article links below stay on the BASE_URL host whichever base the
     * relative paths are joined to.
     */
    public static final String BASE_TESTURL = "https://test.driverapp.example/";


    /**
     * These three are complete URLs, fixed when the class initializes, unlike the relative paths
     * that follow. Joining them to a base address again would repeat the host.
     */
    public static final String App_Xieyi_Policy = BASE_URL + "article/all";
    /**
     * The id query parameter is part of each constant, so each of these two links names one fixed
     * article.
     */
    public static final String App_Xieyi = BASE_URL + "article/detail?id=1";
    public static final String App_Policy = BASE_URL + "article/detail?id=2";


    /**
     * The driver-module login, SMS code and session paths begin the relative constants, which make
     * up the rest of the class.
     */
    public static final String DRIVER_PASSWD_LOGIN = "driver/passwd_login";
    public static final String DRIVER_SEND_SMS = "driver/send_sms";
    public static final String DRIVER_SMS_LOGIN = "driver/sms_login";
    public static final String DRIVER_INFO = "driver/current_user";
    public static final String DRIVER_LOGIN_OUT = "driver/login_out";
    public static final String SETTING_MENU = "setting/menu";
    /**
     * From here down to SUPPLY_WASH_COUNT_V2 every path sits under car_wash/. Most constant names
     * mirror their path, with the slash turned into an underscore.
     */
    public static final String car_wash_get_wash_list = "car_wash/get_wash_list"; //洗车门店列表
    public static final String car_wash_wash_store = "car_wash/wash_store";//平台洗车门店信息
    public static final String create_wash_store = "car_wash/create_wash_store";//创建洗车门店
    public static final String car_wash_wash_store_card_face = "car_wash/wash_store_card_face";//洗车门店身份证正面照
    public static final String car_wash_wash_store_card_verso = "car_wash/wash_store_card_verso";// :洗车门店身份证背面照
    public static final String car_wash_wash_favorite = "car_wash/wash_favorite";// 洗车门店收藏点赞
    public static final String car_wash_check_wash_favorite = "car_wash/check_wash_favorite";// 洗车门店收藏检查
    public static final String car_wash_wash_feed_back = "car_wash/wash_feed_back";// 洗车门店反馈
    public static final String car_wash_feed_back_type = "car_wash/feed_back_type";// 门店反馈类型
    public static final String car_wash_get_region = "car_wash/get_region";//获取三级地址
    public static final String car_wash_get_wash_detail = "car_wash/get_wash_detail"; //洗车门店详情
    public static final String car_wash_user_deposit = "car_wash/user_deposit"; //保證金數據
    public static final String car_wash_category_deposit = "car_wash/category_deposit"; //車類型 保證金
    public static final String car_wash_prepare_pay = "car_wash/prepare_pay";  //保證金下單
    public static final String car_wash_verify_phone = "car_wash/verify_phone";  //校驗 是否有保證金
    public static final String car_wash_ad = "car_wash/ad";  //洗車廣告
    public static final String car_wash_check_order = "car_wash/check_order"; //檢查洗車保險訂單
    public static final String car_wash_user_withdrawal_channel = "car_wash/user_withdrawal_channel"; //保證金可以提现的渠道
    public static final String car_wash_withdrawal_deposit = "car_wash/withdrawal_deposit";  //提現保證金
    public static final String car_wash_user_deposit_detail = "car_wash/user_deposit_detail";  //提現金额详情
    public static final String car_wash_phone_code = "car_wash/phone_code";   //洗车服务发送 ，验证码
    public static final String car_wash_filter_list = "car_wash/filter_list";    //筛选项
    public static final String car_wash_distance_filter = "car_wash/distance_filter";    //距离筛选项
    public static final String car_wash_scope_filter = "car_wash/scope_filter";    //服务范围筛选项
    public static final String car_wash_wash_scope = "car_wash/wash_scope";    //服务范围
    public static final String car_wash_store_cash = "car_wash/store_cash";    //门店余额
    public static final String car_wash_store_cash_log = "car_wash/store_cash_log";    //门店余额记录
    /**
     * Its name does not follow its path: the value points at car_wash/get_supply_detail_wash, not
     * at a supply/ path.
     */
    public static final String SUPPLY_WASH_COUNT_V2 = "car_wash/get_supply_detail_wash";    //门店货源

    //MQQT广播设置
    public static final String BROADCASTSETTING_CHANGE = "supply/broadcast_setting";


    //车辆信息
    public static final String car_add_driver_car = "car/add_driver_car";
    /**
     * These read the driver's vehicle data and the type and length options. car_add_driver_car
     * just above writes that vehicle data.
     */
    public static final String car_get_driver_car = "car/get_driver_car";
    public static final String car_car_type = "car/car_type";
    public static final String car_car_length = "car/car_length";


    /**
     * The paths for vehicle listings (car_goods), wanted-vehicle posts (buy_car) and favourites
     * all sit under car/. Some have a nested third segment, such as car/car_goods/detail.
     */
    public static final String car_car_goods_detail = "car/car_goods/detail";  //货源 详情
    public static final String car_car_goods_create = "car/car_goods/create";  //货源 创建
    public static final String car_car_goods_list = "car/car_goods/list";  //货源 列表
    public static final String car_car_goods_my_list = "car/car_goods/my_list";  //货源 我的列表
    public static final String car_car_goods_offlin = "car/car_goods/offline";  //货源 下架
    public static final String car_get_collect = "car/get_collect";  //收藏 数据
    public static final String car_add_collect = "car/add_collect";  //添加收藏
    public static final String car_collect_list = "car/collect_list";  //收藏 列表
    public static final String car_buy_car_create = "car/buy_car/create";  //求车 创建
    public static final String car_buy_car_list = "car/buy_car/list";  //求车 列表
    public static final String car_buy_car_detail = "car/buy_car/detail";  //求车 详情
    public static final String car_price_list = "car/price_list";  //车源 价格
    public static final String car_logo_list = "car/logo_list";  //车源 logo
    public static final String buy_car_my_list = "car/buy_car/my_list";  //求车 我的列表
    /**
     * Uses a camelCase carGoods segment, unlike the snake_case car/car_goods paths around it, so
     * it is a different path string from those.
     */
    public static final String CARGOODS_UPDATEIMAGE = "carGoods/updateImage";
    public static final String car_buy_car_offline = "car/buy_car/offline";  //求车 下架

    public static final String vip_order = "vip/order";  //创建vip 订单
    public static final String vip_buy_vip = "vip/buy_vip";  //开通成功更新信字
    public static final String vip_vip_phone = "vip/vip_phone";  //更新vip 号码

    public static final String vip_goods = "vip/goods";  //获取vip商品数据
    public static final String vip_coupon = "vip/coupon";  //查看可用优惠券
    public static final String setting_upload_image = "setting/upload_image";  //图片上传 （这个）
    public static final String setting_settion = "setting/settion";  //国家区号
    public static final String setting_carousel = "setting/carousel";  //轮播图
    public static final String setting_kefu_info = "setting/kefu_info";  //客服信息
    public static final String supply_feedback_type = "supply/feedback_type";  //反馈列表
    public static final String supply_add_feedback = "supply/add_feedback";  //添加反馈列表
    public static final String driver_change_passwd = "driver/change_passwd";  //修改密码
    public static final String driver_update_user_location = "driver/update_user_location";  //更新用户位置
    public static final String driver_update_user_info = "driver/update_user_info";  //更新用户信息
    public static final String driver_user_detail = "driver/user_detail";  //用户详情
    public static final String driver_user_images = "driver/user_images";  //用户图片
    public static final String driver_add_user_images = "driver/add_user_images";  //添加用户图片
    public static final String driver_del_user_images = "driver/del_user_images";  //删除用户图片
    public static final String driver_init_real_authentication = "driver/init_real_authentication";  //初始化实名认证
    public static final String driver_set_real_authentication = "driver/set_real_authentication";  //提交实名认证
    public static final String driver_set_authentication = "driver/set_authentication";  //提交认证
    public static final String driver_set_driving_license = "driver/set_driving_license";  //提交驾驶证
    public static final String driver_set_vehicle_license = "driver/set_vehicle_license";  //提交行驶证
    public static final String driver_set_filings = "driver/set_filings";  //提交备案
    public static final String smart_recognition_all_region = "smart_recognition/all_region";  //智能识别地址
    public static final String smart_recognition_all_type = "smart_recognition/all_type";  //智能识别车型
    public static final String smart_recognition_small_type = "smart_recognition/small_type";  //智能识别货物
    public static final String supply_get_notice = "supply/get_notice";  //获取货源推送
    public static final String supply_set_notice_attr = "supply/set_notice_attr";  //设置货源推送
    public static final String supply_user_city = "supply/user_city";  //获取推送城市
    /**
     * The constant is called driver_log_off, but its value ends in user_login_off; only the string
     * value goes into a request.
     */
    public static final String driver_log_off = "driver/user_login_off";  //注销账号
    public static final String driver_prepare_phone = "driver/prepare_phone";  //获取登录验证码
    public static final String driver_phone_log = "driver/phone_log";
    /**
     * The supply/ paths run through to supply_supply_offline. The subscription paths mixed in
     * among them use the driver/ prefix instead.
     */
    public static final String supply_supply_list = "supply/supply_list";  //车货列表
    public static final String supply_supply_history = "supply/supply_history";  //历史行程
    public static final String supply_supply_distance = "supply/supply_distance";  //货源距离计算
    public static final String supply_supply_detail = "supply/supply_detail";  //货源详情
    public static final String supply_supply_owner = "supply/supply_owner";  //货源下家信息
    public static final String supply_supply_prease = "supply/supply_prease";  //预约货源下家信息
    public static final String supply_supply_add = "supply/supply_add";  //添加货源
    public static final String supply_supply_copy = "supply/supply_copy";  //复制货源
    public static final String driver_add_subscription = "driver/add_subscription";  //用户订阅
    public static final String supply_supply_offline = "supply/supply_offline";  //货源下架
    public static final String driver_subscription_delete = "driver/subscription_delete";  //订阅数据删除
    public static final String driver_subscription_list = "driver/subscription_list";  //订阅列表
    public static final String driver_check_subscription = "driver/check_subscription";  //检查订阅

    public static final String supply_filter_setting = "supply/filter_setting";

    public static final String driver_share_prepare = "driver/share_prepare";  //分享添加准备
    public static final String driver_share_moment = "driver/share_moment";  //朋友圈分享

}
