/*
 * Endpoint strings the app calls, kept as interface constants, so every field is implicitly
 * public, static and final. Most entries append a path segment to one of the per-business
 * prefixes: IP_RENT, IP_BS, IP_LX, IP_LP, IP_HOTEL, IP_QD, IP_ZL and IP_XUEYICHE. Others are
 * written out in full. Every concatenation uses only constant strings, so each value is a
 * compile-time constant copied into the classes that read it. Changing a prefix therefore takes
 * effect only after those callers are recompiled. Nothing here performs a request.
 */
package com.example.tata_shop.base;

/**
 * @描述 url
 */
public interface AppUrl {

    /**
     * This and the next entry are full strings on the same host and api root as the prefixes
     * below, but they are not derived from them. Editing a prefix leaves them unchanged.
     */
    String UsedCar_City= "https://api.shop-platform.example:99/api/Scenic/selectCityByProv";

    String UsedCar_Province= "https://api.shop-platform.example:99/api/Scenic/selectProv";


    //接口最新域名
    //      线上接口
    String BASE_PHP_URL_NEW_ZHANGRUI = "https://api.shop-platform.example:99/api/";
    /**
     * The only entry on plain http and on a separate host; nothing else in this interface is built
     * from it.
     */
    String QiNiu= "http://cdn.media-store.example/";
    String Itinerary_index= "https://api.shop-platform.example:99/api/Itinerary/index";
    String Itinerary_info= "https://api.shop-platform.example:99/api/Itinerary/info";
    /**
     * Like the two Itinerary entries above, this is a full string under the api root rather than a
     * prefix concatenation.
     */
    String TOUXIANG = "https://api.shop-platform.example:99/api/Qiniu/tokennew";


    /**
     * Each prefix ends in a slash, so the segments appended below carry no leading slash. For
     * example, IP_RENT + "car_list" yields the prefix followed directly by car_list.
     */
    String IP_RENT = "https://api.shop-platform.example:99/api/Carrentalshop/";
    String IP_BS = "https://api.shop-platform.example:99/api/business/";    //汽车
    String IP_LX = "https://api.shop-platform.example:99/api/Itineraryiness/";    //旅行
    String IP_LP = "https://api.shop-platform.example:99/api/Travelshop/";    //旅拍
    String IP_HOTEL = "https://api.shop-platform.example:99/api/Hotelshopapp/";    //酒店

    String IP_QD = "https://api.shop-platform.example:99/api/Channel/";    //渠道

    String IP_ZL = "https://api.shop-platform.example:99/api/Leaseshop/";    //租赁

    /**
     * Same api/business/ path as IP_BS but on the second host used by the older endpoints near the
     * end. Entries from subscribestatussave onward build on it.
     */
    String IP_XUEYICHE = "https://mag.merchant-portal.example:99/api/business/";

    //旅拍
    String  lp_index=IP_LP+  "index";
    /**
     * Each lp_ entry is IP_LP plus one segment, so changing IP_LP moves the whole group together.
     */
    String  lp_orderlist=IP_LP+"orderlist";
    String  lp_validateorderusernew=IP_LP+"validateorderusernew";
    String  lp_order_user_list=IP_LP+  "order_user_list";
    String  lp_orderinfonew=IP_LP+  "orderinfonew";
    String  lp_financemanageindex=IP_LP+  "financemanageindex";    //财务记录

    /**
     * Shop list, info, add and edit endpoints for the IP_LP group; the other groups use the same
     * segment names under their own prefixes.
     */
    String lp_shop_list= IP_LP+  "shop_list";    //商户列表
    String lp_shop_info= IP_LP+  "shop_info";    //商户信息
    String lp_shop_add= IP_LP+  "shop_add";    //商户添加
    String lp_shop_up= IP_LP+  "shop_up";    //商户修改

    String lp_order_info= IP_LP+  "order_info";   //订单详情
    String lp_release_info= IP_LP+  "release_info";   //放款明细
    String lp_bfb_info= IP_LP+  "bfb_info";   //比分比列

    String lp_lp_status= IP_LP+  "lp_status";   //状态

    /**
     * Built on IP_LP, so it stays separate from lx_del, which uses the same pattern under IP_LX.
     */
    String lp_lp_del= IP_LP+  "lp_del";   //删除



    //旅行

    String  lx_index=IP_LX+  "index";
    /**
     * Each lx_ entry is IP_LX plus a segment, apart from the two shop entries written in full.
     */
    String  lx_orderlist=IP_LX+"orderlist";
    String  lx_validateorderusernew=IP_LX+"validateorderusernew";
    String  lx_orderinfonew=IP_LX+  "orderinfonew";
    String  lx_financemanageindex=IP_LX+  "financemanageindex";    //财务记录

    /**
     * Uses the Itinerary path instead of IP_LX, as does shop_up below, so neither follows a change
     * to IP_LX.
     */
    String lx_shop_info= "https://api.shop-platform.example:99/api/Itinerary/shop_info";    //商户信息
    String lx_shop_list= IP_LX+  "shop_list";    //商户列表
    String lx_status= IP_LX+  "lx_status";    //状态
    /**
     * Its name lacks the lx_ prefix, but its value is built on IP_LX and differs from lp_shop_add.
     */
    String shop_add= IP_LX+  "shop_add";    //商户添加
    String shop_up= "https://api.shop-platform.example:99/api/Itinerary/shop_up";    //商户修改

    String lx_del= IP_LX+  "lx_del";   //删除


    /**
     * The travel date list, edit and delete endpoints all share IP_LX, so they move together.
     */
    String travel_date=IP_LX+"travel_date";    //旅行-出行日期
    String travel_date_up=IP_LX+"travel_date_up";  //旅行-编辑出行日期
    String travel_date_del=IP_LX+"travel_date_del";  //旅行-删除出行日期


    //租赁

    String  zl_lease_list=IP_ZL+  "lease_list";
    /**
     * Each zl_ entry is IP_ZL plus a segment.
     */
    String  zl_leaseadd=IP_ZL+"leaseadd";
    String  zl_leaseinfo=IP_ZL+  "leaseinfo";
    String  zl_leaseup=IP_ZL+  "leaseup";
    String  zl_lease_time_type=IP_ZL+  "lease_time_type";

    String  zl_orderinfonew=IP_ZL+  "orderinfonew";
    String  zl_orderlist=IP_ZL+  "orderlist";
    String  zl_orderinfo=IP_ZL+  "orderinfo";
    String  zl_pickup=IP_ZL+  "pickup";

    /**
     * Written in full under the Refund path and not derived from IP_ZL.
     */
    String  zlRefund= "https://api.shop-platform.example:99/api/Refund/zlRefund";

    String  zl_lease_type=IP_ZL+  "lease_type";

    String  zl_leasesj=IP_ZL+  "leasesj";


    //渠道

    String  qd_index=IP_QD+  "index";
    /**
     * Each qd_ entry is IP_QD plus a segment.
     */
    String  qd_orderinfo=IP_QD+  "orderinfo";
    String  qd_orderlist=IP_QD+  "orderlist";
    String  qd_financemanageindex=IP_QD+  "financemanageindex";  //财务-- 结算
    /**
     * Written in full under the Agent path and not tied to IP_QD.
     */
    String  withdrawal_dec= "https://api.shop-platform.example:99/api/Agent/withdrawal_dec";



    /**
     * Both entries are written in full under the Scenicnew path and depend on no prefix.
     */
    String  myBankCardListnew= "https://api.shop-platform.example:99/api/Scenicnew/myBankCardListnew";    //银行卡
    String  selectwalletmoneynew= "https://api.shop-platform.example:99/api/Scenicnew/selectwalletmoneynew";    //余额提现


    //NEW 汽车

    String bs_index=IP_BS+"index";
    /**
     * Each bs_ entry is IP_BS plus a segment, covering vehicle, type, site, calendar and
     * added-service endpoints.
     */
    String bs_bustype=IP_BS+"bustype";
    String bs_busadd=IP_BS+"busadd";
    String bs_buslist=IP_BS+"buslist";

    String  bs_businfo=IP_BS+  "businfo";
    String bs_busup=IP_BS+"busup";
    String bs_busdel=IP_BS+"busdel";

    String bs_buslinedel=IP_BS+"buslinedel";

    String bs_bustypeup=IP_BS+"bustypeup";

    String bs_bus_site_add=IP_BS+"bus_site_add";

    String bs_site_list=IP_BS+"site_list";

    String bs_bussitedel=IP_BS+"bussitedel";

    String bs_bus_calendar_up=IP_BS+"bus_calendar_up";

    /**
     * Together with bs_bus_calendar_up above, this reads and edits the same calendar data under
     * IP_BS.
     */
    String bs_bus_calendar_list=IP_BS+"bus_calendar_list";  //运营日历

    String bs_bus_addline_add=IP_BS+"bus_addline_add";   //添加加开航班

    String bs_bus_line_list=IP_BS+"bus_line_list";    //加开航班 -- 航班

    String bs_bus_addline_info=IP_BS+"bus_addline_info"; //加开航班 -- 详情

    String bs_bus_shop_pay=IP_BS+"bus_shop_pay"; //公务员价

    String bs_bus_addline_up=IP_BS+"bus_addline_up"; //加开航班 -- 修改



    String bs_bus_operations_list=IP_BS+"bus_operations_list";

    String bs_financemanageindex=IP_BS+"financemanageindex";

    String bs_orderlist=IP_BS+"orderlist";
    /**
     * The segments validateorderusernew, orderinfonew and financemanageindex recur under several
     * prefixes (lp, lx, bs, rent, hotel), so each group's value differs only by its prefix.
     */
    String  bs_validateorderusernew=IP_BS+  "validateorderusernew";
    String  bs_order_user_list=IP_BS+  "order_user_list";

    String bs_orderinfonew=IP_BS+"orderinfonew";
    String bs_orderinfo=IP_BS+"orderinfo";


//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //租车
    String  rent_order_info=IP_RENT+  "index";   //租车首页
    /**
     * Each rent_ entry is IP_RENT plus a segment, except rent_type_list.
     */
    String  rent_car_list=IP_RENT+  "car_list";   //车辆列表
    String  rent_caradd=IP_RENT+  "caradd";   //车辆添加
    String  rent_carinfo=IP_RENT+  "carinfo";   //车辆信息
    String  rent_carcarup=IP_RENT+  "carup";   //车辆修改
    String  rent_carsj=IP_RENT+  "carsj";
    String  rent_orderinfonew=IP_RENT+  "orderinfonew";   //订单信息
    String  rent_order_user_list=IP_RENT+  "order_user_list";   //获取用户订单相临时间内的门店订单列表
    String  rent_financemanageindex=IP_RENT+  "financemanageindex";   //财务流水
    /**
     * Written in full under the Carrental path and not derived from IP_RENT.
     */
    String  rent_type_list="https://api.shop-platform.example:99/api/Carrental/type_list";
    String  rent_orderlist=IP_RENT+  "orderlist";   //租车订单
    String  rent_orderinfo=IP_RENT+  "orderinfo";   //订单详情
    String  rent_validateorderusernew=IP_RENT+  "validateorderusernew";   //核单



//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //跟酒店有关的
    String  hotel_index=IP_HOTEL+  "index";   //首页
    /**
     * Each hotel_ entry is IP_HOTEL plus a segment, repeating the order and finance segment names
     * used by the rent group.
     */
    String  hotel_orderlist=IP_HOTEL+  "orderlist";   //订单列表
    String  hotel_orderinfonew=IP_HOTEL+  "orderinfonew";   //订单信息
    String  hotel_order_user_list=IP_HOTEL+  "order_user_list";   //获取用户订单相临时间内的门店订单列表
    String  hotel_validateorderusernew=IP_HOTEL+  "validateorderusernew";   //核单
    String  hotel_financemanageindex=IP_HOTEL+  "financemanageindex";   //财务流水
    String  hotel_orderinfo=IP_HOTEL+  "orderinfo";   //订单详情



//////////////////////////////////////////////////////////////////////////////////////////旧接口开始
    //一、销售
     String login= "https://mag.merchant-portal.example:99/api/business/login";//登录
     /**
      * These older entries are full strings on the second host under the same api/business/ path
      * that IP_XUEYICHE holds, but none of them is built from it.
      */
     String index= "https://mag.merchant-portal.example:99/api/business/indexnew";//首页
     String orderlist= "https://mag.merchant-portal.example:99/api/business/orderlistnew";//订单列表
     String orderdetails= "https://mag.merchant-portal.example:99/api/business/orderdetails";//订单详情
     String orderinfonew= "https://mag.merchant-portal.example:99/api/business/orderinfonew";//订单详情新
     String withdrawalindex= "https://mag.merchant-portal.example:99/api/business/withdrawalindex";
     String withdrawalsave= "https://mag.merchant-portal.example:99/api/business/withdrawalsave";
     String salesmanselect= "https://mag.merchant-portal.example:99/api/business/salesmanselect";
     String salesmanmanagelist= "https://mag.merchant-portal.example:99/api/business/salesmanmanagelist";
     String salesmanunbound= "https://mag.merchant-portal.example:99/api/business/salesmanunbound";
     String salesmanuserlist= "https://mag.merchant-portal.example:99/api/business/salesmanuserlist";
     String salesmanrecomlist= "https://mag.merchant-portal.example:99/api/business/salesmanrecomlist";
     String salesmanuneditpassword= "https://mag.merchant-portal.example:99/api/business/salesmanuneditpassword";
    //二、核销
    String financemanageindex= "https://mag.merchant-portal.example:99/api/business/financemanageindex";
     /**
      * The field name has no "new" suffix, yet the value ends in validateorderusernew, the same
      * segment the prefixed groups use.
      */
     String validateorderuser= "https://mag.merchant-portal.example:99/api/business/validateorderusernew";
     //三、运营
     String subscribelist = "https://mag.merchant-portal.example:99/api/business/subscribelist";//房源+航班绑定
     /**
      * The subscribe entries are full strings on the second host, kept separate from the
      * IP_XUEYICHE-based subscribe status entries below.
      */
     String subscribelistdel= "https://mag.merchant-portal.example:99/api/business/subscribelistdel";//房源+航班 绑定之后的删除
     String subscribelistset= "https://mag.merchant-portal.example:99/api/business/subscribelistset";//房源航班设置
     String subscribelistsetdel= "https://mag.merchant-portal.example:99/api/business/subscribelistsetdel";//房源+航班 设置之后的删除
     String subscribeaddlist = "https://mag.merchant-portal.example:99/api/business/subscribeaddlist";//房源加开
     String subscribeadd= "https://mag.merchant-portal.example:99/api/business/subscribeadd";//房源加开
     String subscribeeditlist= "https://mag.merchant-portal.example:99/api/business/subscribeeditlist";//房源加开增加

    //用户主页详情（明细）
    String tourist = "https://mag.merchant-portal.example:99/api/business/tourist";

    //用户主页核销密码修改（明细）
    String uservip = "https://mag.merchant-portal.example:99/api/business/uservip";


    /**
     * From here on, entries are built on IP_XUEYICHE, so changing that prefix moves all of them
     * together.
     */
    String subscribestatussave = IP_XUEYICHE+"subscribestatussave";

    /**
     * The field name and the appended segment differ: the value ends in spotsubscribestatus.
     */
    String subscribestatus = IP_XUEYICHE+"spotsubscribestatus";

    //业务员添加
    String salesmanadd = IP_XUEYICHE+"salesmanadd";

    /**
     * Like salesmanadd, this is built on IP_XUEYICHE rather than written in full like the older
     * salesman entries.
     */
    String salesmandel = IP_XUEYICHE+"salesmandel";

    /**
     * Built on IP_XUEYICHE along with the account list, delete and add entries that follow.
     */
    String businessaccountrole = IP_XUEYICHE+"businessaccountrole";

    //公司列表
    String businessaccountlist = IP_XUEYICHE+"businessaccountlist";

    //公司删除
    String businessaccountdel = IP_XUEYICHE+"businessaccountdel";

    //公司新增
    String businessaccountadd = IP_XUEYICHE+"businessaccountadd";
}
