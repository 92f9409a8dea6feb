/*
 * Turns a JSON response into a status code, a message and one nested order record, with Gson
 * filling the private fields by reflection from keys whose names match the field names exactly.
 * Callers hand the raw response text to the outer objectFromData and reach the order through
 * getData; DataBean.objectFromData parses the order object on its own when only that part is at
 * hand. Gson writes the fields directly and never calls the setters, so the setters only matter to
 * code that builds or edits a result by hand. Each parse builds a new Gson, so no parser state is
 * shared between calls.
 */
package com.example.tata_shop.bean;

import com.google.gson.Gson;

/**
 * 酒店订单接口返回对象
 */
public class HotelResultBean {

    /**
     * Read as a primitive int: a quoted number such as "1" still parses to 1, but a non-numeric
     * string makes Gson throw JsonSyntaxException and the whole parse fails.
     */
    private int status;
    private String msg;
    /**
     * Must be a JSON object or null in the response; an array or string here, e.g. "data": [],
     * makes Gson throw instead of returning a partial result.
     */
    private DataBean data;

    /**
     * Parses the complete response, wrapper included; a null argument returns null rather than
     * throwing, and malformed JSON raises JsonSyntaxException, so callers need both a null check
     * and a catch.
     */
    public static HotelResultBean objectFromData(String str) {

        return new Gson().fromJson(str, HotelResultBean.class);
    }

    /**
     * Returns 0 when the status key was missing, so a check against 0 cannot tell a missing status
     * from a real 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Null when msg is absent or JSON null; a numeric msg comes back as its digits in text form.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Null whenever the response lacked data, so callers must check it before reading any order
     * field.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Setting null makes later getData calls behave as if the response had no data.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One order record mapped key by key; with no naming annotation or policy, a field that is
     * renamed no longer matches its key and silently stays at its default.
     */
    public static class DataBean {

        /**
         * Seven fields are primitive int (id, qp, agency_id, tg_id, hd_id, ticket_id, tt_status);
         * each reads 0 when its key is absent, the same as an explicit 0.
         */
        private int id;
        /**
         * String fields also accept JSON numbers and booleans, which Gson stores as text, e.g.
         * 12.5 becomes "12.5" and true becomes "true".
         */
        private String order_number;
        private String order_type;
        private String order_status;
        /**
         * Object fields keep whatever shape the JSON has: null, a String, a Boolean, a Double for
         * any number, a List for an array or a Map for an object.
         */
        private Object pay_status_info;
        private String pay_status;
        private String user_id;
        private String order_receiving;
        private String gatewayType;
        /**
         * Time fields such as sys_time and reserve_time stay as raw strings; no date parsing
         * happens here, so format errors surface only where the caller parses them.
         */
        private String sys_time;
        private String is_del;
        private String group_id;
        private String type;
        /**
         * total_price and pay_price are text, so any sum or comparison needs parsing first;
         * comparing them as strings orders "9" after "10".
         */
        private String total_price;
        /**
         * user_num is text, so a count must be parsed, e.g. Integer.parseInt("2") gives 2, and a
         * blank value throws NumberFormatException.
         */
        private String user_num;
        private String bill_name;
        private Object lxp_id;
        private int qp;
        private String order_name;
        private String pay_price;
        private Object confirm_receipt_time;
        private Object tk_price;
        private String paytype;
        private Object way;
        private Object channel_no;
        private Object dy_openid;
        /**
         * A numeric value arrives here as text, e.g. "5", but in the Object field below it would
         * arrive as Double 5.0.
         */
        private String dy_order_ts;
        private Object dy_order_ts_dec;
        private Object dy_order_tkts_dec;
        private String dy_order_tk;
        private String pw_type;
        private Object free_shipping;
        private int agency_id;
        private String yq_ttnum;
        private String vip_type;
        private int tg_id;
        private int hd_id;
        private String tp;
        private String user_name;
        private Object user_card;
        /**
         * t_status is text while tt_status is an int, so a JSON 2 reads as "2" in one and 2 in the
         * other.
         */
        private String t_status;
        private String t_status_time;
        private String reserve_time;
        private String fare_ticket;
        private Object lx_shop_id;
        private Object account_id;
        private Object buy_num;
        private Object pay_time;
        private String vip;
        private String buy_num_z;
        private String fare_ticket_z;
        private String balance;
        private String commission;
        private Object user_commission;
        private Object flight_num;
        private String display;
        private Object order_num_one;
        private Object tk_time;
        private Object lp_message;
        private Object yp_time;
        private String plan_lp;
        /**
         * As an int, a JSON number beyond 2147483647 or with a fraction such as 3.5 makes Gson
         * throw rather than truncate.
         */
        private int ticket_id;
        private Object yq_price;
        private Object dj_qd;
        private String pingtai_type;
        private String reserve_end_time;
        /**
         * The only double field: a quoted number such as "9.9" still reads as 9.9, and a missing
         * key leaves 0.0.
         */
        private double buy_price;
        private String suitability;
        private int tt_status;
        private String dec;

        /**
         * Parses text holding only the order object; given the full response instead, every key is
         * unknown to DataBean and skipped, so the result has all fields at defaults rather than
         * failing.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        /**
         * Returns the raw Gson value, so its runtime type depends on the JSON and must be checked
         * with instanceof before a cast.
         */
        public Object getPay_status_info() {
            return pay_status_info;
        }

        public void setPay_status_info(Object pay_status_info) {
            this.pay_status_info = pay_status_info;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getOrder_receiving() {
            return order_receiving;
        }

        public void setOrder_receiving(String order_receiving) {
            this.order_receiving = order_receiving;
        }

        public String getGatewayType() {
            return gatewayType;
        }

        public void setGatewayType(String gatewayType) {
            this.gatewayType = gatewayType;
        }

        public String getSys_time() {
            return sys_time;
        }

        public void setSys_time(String sys_time) {
            this.sys_time = sys_time;
        }

        public String getIs_del() {
            return is_del;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getUser_num() {
            return user_num;
        }

        public void setUser_num(String user_num) {
            this.user_num = user_num;
        }

        public String getBill_name() {
            return bill_name;
        }

        public void setBill_name(String bill_name) {
            this.bill_name = bill_name;
        }

        public Object getLxp_id() {
            return lxp_id;
        }

        public void setLxp_id(Object lxp_id) {
            this.lxp_id = lxp_id;
        }

        public int getQp() {
            return qp;
        }

        public void setQp(int qp) {
            this.qp = qp;
        }

        public String getOrder_name() {
            return order_name;
        }

        public void setOrder_name(String order_name) {
            this.order_name = order_name;
        }

        public String getPay_price() {
            return pay_price;
        }

        public void setPay_price(String pay_price) {
            this.pay_price = pay_price;
        }

        public Object getConfirm_receipt_time() {
            return confirm_receipt_time;
        }

        public void setConfirm_receipt_time(Object confirm_receipt_time) {
            this.confirm_receipt_time = confirm_receipt_time;
        }

        public Object getTk_price() {
            return tk_price;
        }

        public void setTk_price(Object tk_price) {
            this.tk_price = tk_price;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public Object getWay() {
            return way;
        }

        public void setWay(Object way) {
            this.way = way;
        }

        /**
         * Null for both an absent key and JSON null; nothing here distinguishes the two.
         */
        public Object getChannel_no() {
            return channel_no;
        }

        public void setChannel_no(Object channel_no) {
            this.channel_no = channel_no;
        }

        public Object getDy_openid() {
            return dy_openid;
        }

        public void setDy_openid(Object dy_openid) {
            this.dy_openid = dy_openid;
        }

        public String getDy_order_ts() {
            return dy_order_ts;
        }

        public void setDy_order_ts(String dy_order_ts) {
            this.dy_order_ts = dy_order_ts;
        }

        public Object getDy_order_ts_dec() {
            return dy_order_ts_dec;
        }

        public void setDy_order_ts_dec(Object dy_order_ts_dec) {
            this.dy_order_ts_dec = dy_order_ts_dec;
        }

        public Object getDy_order_tkts_dec() {
            return dy_order_tkts_dec;
        }

        public void setDy_order_tkts_dec(Object dy_order_tkts_dec) {
            this.dy_order_tkts_dec = dy_order_tkts_dec;
        }

        public String getDy_order_tk() {
            return dy_order_tk;
        }

        public void setDy_order_tk(String dy_order_tk) {
            this.dy_order_tk = dy_order_tk;
        }

        public String getPw_type() {
            return pw_type;
        }

        public void setPw_type(String pw_type) {
            this.pw_type = pw_type;
        }

        public Object getFree_shipping() {
            return free_shipping;
        }

        public void setFree_shipping(Object free_shipping) {
            this.free_shipping = free_shipping;
        }

        public int getAgency_id() {
            return agency_id;
        }

        public void setAgency_id(int agency_id) {
            this.agency_id = agency_id;
        }

        public String getYq_ttnum() {
            return yq_ttnum;
        }

        public void setYq_ttnum(String yq_ttnum) {
            this.yq_ttnum = yq_ttnum;
        }

        public String getVip_type() {
            return vip_type;
        }

        public void setVip_type(String vip_type) {
            this.vip_type = vip_type;
        }

        public int getTg_id() {
            return tg_id;
        }

        public void setTg_id(int tg_id) {
            this.tg_id = tg_id;
        }

        public int getHd_id() {
            return hd_id;
        }

        public void setHd_id(int hd_id) {
            this.hd_id = hd_id;
        }

        public String getTp() {
            return tp;
        }

        public void setTp(String tp) {
            this.tp = tp;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        /**
         * Untyped; a JSON object here becomes a Map keyed by its property names, not a bean.
         */
        public Object getUser_card() {
            return user_card;
        }

        public void setUser_card(Object user_card) {
            this.user_card = user_card;
        }

        public String getT_status() {
            return t_status;
        }

        public void setT_status(String t_status) {
            this.t_status = t_status;
        }

        public String getT_status_time() {
            return t_status_time;
        }

        public void setT_status_time(String t_status_time) {
            this.t_status_time = t_status_time;
        }

        public String getReserve_time() {
            return reserve_time;
        }

        public void setReserve_time(String reserve_time) {
            this.reserve_time = reserve_time;
        }

        public String getFare_ticket() {
            return fare_ticket;
        }

        public void setFare_ticket(String fare_ticket) {
            this.fare_ticket = fare_ticket;
        }

        public Object getLx_shop_id() {
            return lx_shop_id;
        }

        public void setLx_shop_id(Object lx_shop_id) {
            this.lx_shop_id = lx_shop_id;
        }

        public Object getAccount_id() {
            return account_id;
        }

        public void setAccount_id(Object account_id) {
            this.account_id = account_id;
        }

        /**
         * Returns the untyped value; a JSON 3 arrives as Double 3.0, so a cast to Integer throws
         * ClassCastException, while ((Number) value).intValue() gives 3.
         */
        public Object getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(Object buy_num) {
            this.buy_num = buy_num;
        }

        public Object getPay_time() {
            return pay_time;
        }

        public void setPay_time(Object pay_time) {
            this.pay_time = pay_time;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        /**
         * Unlike getBuy_num, returns text: a JSON 3 or "3" both come back as "3".
         */
        public String getBuy_num_z() {
            return buy_num_z;
        }

        public void setBuy_num_z(String buy_num_z) {
            this.buy_num_z = buy_num_z;
        }

        public String getFare_ticket_z() {
            return fare_ticket_z;
        }

        public void setFare_ticket_z(String fare_ticket_z) {
            this.fare_ticket_z = fare_ticket_z;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public Object getUser_commission() {
            return user_commission;
        }

        public void setUser_commission(Object user_commission) {
            this.user_commission = user_commission;
        }

        public Object getFlight_num() {
            return flight_num;
        }

        public void setFlight_num(Object flight_num) {
            this.flight_num = flight_num;
        }

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public Object getOrder_num_one() {
            return order_num_one;
        }

        public void setOrder_num_one(Object order_num_one) {
            this.order_num_one = order_num_one;
        }

        /**
         * Raw untyped value: a string time stays a String, a numeric one becomes a Double.
         */
        public Object getTk_time() {
            return tk_time;
        }

        public void setTk_time(Object tk_time) {
            this.tk_time = tk_time;
        }

        public Object getLp_message() {
            return lp_message;
        }

        public void setLp_message(Object lp_message) {
            this.lp_message = lp_message;
        }

        public Object getYp_time() {
            return yp_time;
        }

        public void setYp_time(Object yp_time) {
            this.yp_time = yp_time;
        }

        public String getPlan_lp() {
            return plan_lp;
        }

        public void setPlan_lp(String plan_lp) {
            this.plan_lp = plan_lp;
        }

        public int getTicket_id() {
            return ticket_id;
        }

        public void setTicket_id(int ticket_id) {
            this.ticket_id = ticket_id;
        }

        public Object getYq_price() {
            return yq_price;
        }

        public void setYq_price(Object yq_price) {
            this.yq_price = yq_price;
        }

        public Object getDj_qd() {
            return dj_qd;
        }

        public void setDj_qd(Object dj_qd) {
            this.dj_qd = dj_qd;
        }

        public String getPingtai_type() {
            return pingtai_type;
        }

        public void setPingtai_type(String pingtai_type) {
            this.pingtai_type = pingtai_type;
        }

        public String getReserve_end_time() {
            return reserve_end_time;
        }

        public void setReserve_end_time(String reserve_end_time) {
            this.reserve_end_time = reserve_end_time;
        }

        /**
         * Binary double, so sums can drift, e.g. 0.1 + 0.2 gives 0.30000000000000004; round before
         * display to avoid such tails.
         */
        public double getBuy_price() {
            return buy_price;
        }

        public void setBuy_price(double buy_price) {
            this.buy_price = buy_price;
        }

        public String getSuitability() {
            return suitability;
        }

        public void setSuitability(String suitability) {
            this.suitability = suitability;
        }

        public int getTt_status() {
            return tt_status;
        }

        public void setTt_status(int tt_status) {
            this.tt_status = tt_status;
        }

        /**
         * May return null, unlike the int getters above, when dec is absent or JSON null.
         */
        public String getDec() {
            return dec;
        }

        public void setDec(String dec) {
            this.dec = dec;
        }
    }
}
