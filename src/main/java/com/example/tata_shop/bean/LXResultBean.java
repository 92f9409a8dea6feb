/*
 * Holds the JSON reply that carries one order record, turned into Java objects with Gson. The
 * static objectFromData methods are the entry points: the outer one reads the whole reply, and the
 * nested one reads a bare data object. Gson fills fields by reflection, matching each JSON key to
 * a field of the same name. A key with no matching field is dropped, and a field with no key keeps
 * its Java default. Nothing here validates values, so callers read status and msg first, then
 * null-check data before use.
 */
package com.example.tata_shop.bean;

import com.google.gson.Gson;

/**
 * Envelope of the reply: a numeric status, a text msg and one DataBean payload. The same
 * three-field shape appears in the sibling result beans.
 */
public class LXResultBean {

    /**
     * Stays 0 when the key is absent or null in the JSON, so a missing status cannot be told apart
     * from a real 0.
     */
    private int status;
    private String msg;
    /**
     * Null when the reply has no data key or sends data as null, which error replies may do. Check
     * it before calling any DataBean getter.
     */
    private DataBean data;

    /**
     * Builds a new Gson on each call and maps the whole string onto this class. A null, empty or
     * whitespace-only string returns null rather than an object, so callers must null-check the
     * result. Malformed JSON, or a value of the wrong shape such as an object where a String field
     * sits, throws JsonSyntaxException. Unknown keys are ignored.
     */
    public static LXResultBean objectFromData(String str) {

        return new Gson().fromJson(str, LXResultBean.class);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One order record as sent under data. Gson matches fields by their exact Java names, so
     * renaming a field, even only its case, stops it from being filled. The renamed field then
     * quietly stays null or 0 with no error.
     */
    public static class DataBean {

        /**
         * The int fields (id, agency_id, tg_id, hd_id, qp, buy_num, tt_status) take a JSON number
         * or a numeric string such as "3". Text like "abc" throws during parsing, and an absent or
         * null key leaves the field at 0.
         */
        private int id;
        /**
         * The String fields accept JSON numbers as text: 12.50 arrives as "12.5" and 3 as "3".
         * Prices and totals therefore stay strings, and any arithmetic on them needs parsing
         * first.
         */
        private String order_number;
        private String order_type;
        private String order_status;
        private String order_receiving;
        private String order_name;
        private String pw_type;
        private String free_shipping;
        private int agency_id;
        private String yq_ttnum;
        private String vip_type;
        private int tg_id;
        private int hd_id;
        private String tp;
        private String user_id;
        private String user_name;
        private String user_card;
        private String group_id;
        private String type;
        /**
         * total_price, pay_price, tk_price and buy_price are separate keys, and nothing here
         * relates one to another. Any total, refund or per-unit figure must be worked out by the
         * caller.
         */
        private String total_price;
        private String user_num;
        private String bill_name;
        private String lxp_id;
        private int qp;
        private String pay_price;
        private String confirm_receipt_time;
        private String tk_price;
        private String paytype;
        private String way;
        private String channel_no;
        private String account_id;
        private int buy_num;
        private String buy_price;
        private String fare_ticket;
        private String lx_shop_id;
        private String reserve_time;
        private String t_status;
        private String is_del;
        private String sys_time;
        private String suitability;
        private String pickup_type;
        private String pay_time;
        private String t_status_time;
        /**
         * tt_status is an int while t_status just above is a String. They map to different keys,
         * so a numeric and a text status can both be present and each is read on its own.
         */
        private int tt_status;
        private String dec;
        /**
         * The only camelCase field in this class, so the server must send the key spelled exactly
         * gatewayType for it to be filled.
         */
        private String gatewayType;

        /**
         * These fields are filled the same way as those above. The blank line gives them no
         * different treatment.
         */
        private String pay_status_info;
        private String pay_status;
        private String dy_openid;
        private String dy_order_ts;
        private String dy_order_ts_dec;
        private String dy_order_tkts_dec;
        private String dy_order_tk;

        public String getPickup_type() {
            return pickup_type;
        }

        public void setPickup_type(String pickup_type) {
            this.pickup_type = pickup_type;
        }

        public String getBuy_price() {
            return buy_price;
        }

        public void setBuy_price(String buy_price) {
            this.buy_price = buy_price;
        }

        public String getSuitability() {
            return suitability;
        }

        public void setSuitability(String suitability) {
            this.suitability = suitability;
        }

        /**
         * Parses a JSON object that is already the data payload, without the status and msg
         * envelope. Like the outer factory, it returns null for null or empty input and throws on
         * malformed JSON.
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

        public String getPay_status_info() {
            return pay_status_info;
        }

        public void setPay_status_info(String pay_status_info) {
            this.pay_status_info = pay_status_info;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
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

        public String getOrder_name() {
            return order_name;
        }

        public void setOrder_name(String order_name) {
            this.order_name = order_name;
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

        public String getPay_price() {
            return pay_price;
        }

        public void setPay_price(String pay_price) {
            this.pay_price = pay_price;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_num() {
            return user_num;
        }

        public void setUser_num(String user_num) {
            this.user_num = user_num;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUser_card() {
            return user_card;
        }

        public void setUser_card(String user_card) {
            this.user_card = user_card;
        }

        public String getFree_shipping() {
            return free_shipping;
        }

        public void setFree_shipping(String free_shipping) {
            this.free_shipping = free_shipping;
        }

        public String getTp() {
            return tp;
        }

        public void setTp(String tp) {
            this.tp = tp;
        }

        public String getFare_ticket() {
            return fare_ticket;
        }

        public void setFare_ticket(String fare_ticket) {
            this.fare_ticket = fare_ticket;
        }

        public String getReserve_time() {
            return reserve_time;
        }

        public void setReserve_time(String reserve_time) {
            this.reserve_time = reserve_time;
        }

        public String getPw_type() {
            return pw_type;
        }

        public void setPw_type(String pw_type) {
            this.pw_type = pw_type;
        }

        public int getAgency_id() {
            return agency_id;
        }

        public void setAgency_id(int agency_id) {
            this.agency_id = agency_id;
        }

        public int getHd_id() {
            return hd_id;
        }

        public void setHd_id(int hd_id) {
            this.hd_id = hd_id;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getVip_type() {
            return vip_type;
        }

        public void setVip_type(String vip_type) {
            this.vip_type = vip_type;
        }

        /**
         * An int here, whereas the ticket reply in ResultBean types buy_num as a String. A value
         * such as "2" parses into either, but text such as "2张" only fits the String one.
         */
        public int getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }

        public String getYq_ttnum() {
            return yq_ttnum;
        }

        public void setYq_ttnum(String yq_ttnum) {
            this.yq_ttnum = yq_ttnum;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getLx_shop_id() {
            return lx_shop_id;
        }

        public void setLx_shop_id(String lx_shop_id) {
            this.lx_shop_id = lx_shop_id;
        }

        public String getLxp_id() {
            return lxp_id;
        }

        public void setLxp_id(String lxp_id) {
            this.lxp_id = lxp_id;
        }

        public int getTg_id() {
            return tg_id;
        }

        public void setTg_id(int tg_id) {
            this.tg_id = tg_id;
        }

        public String getAccount_id() {
            return account_id;
        }

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }

        public String getBill_name() {
            return bill_name;
        }

        public void setBill_name(String bill_name) {
            this.bill_name = bill_name;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getConfirm_receipt_time() {
            return confirm_receipt_time;
        }

        public void setConfirm_receipt_time(String confirm_receipt_time) {
            this.confirm_receipt_time = confirm_receipt_time;
        }

        /**
         * Returns 0 both for an explicit 0 and when the reply left the key out.
         */
        public int getTt_status() {
            return tt_status;
        }

        public void setTt_status(int tt_status) {
            this.tt_status = tt_status;
        }

        public int getQp() {
            return qp;
        }

        public void setQp(int qp) {
            this.qp = qp;
        }

        public String getDec() {
            return dec;
        }

        public void setDec(String dec) {
            this.dec = dec;
        }

        public String getTk_price() {
            return tk_price;
        }

        public void setTk_price(String tk_price) {
            this.tk_price = tk_price;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public String getWay() {
            return way;
        }

        public void setWay(String way) {
            this.way = way;
        }

        public String getChannel_no() {
            return channel_no;
        }

        public void setChannel_no(String channel_no) {
            this.channel_no = channel_no;
        }

        public String getDy_openid() {
            return dy_openid;
        }

        public void setDy_openid(String dy_openid) {
            this.dy_openid = dy_openid;
        }

        public String getDy_order_ts() {
            return dy_order_ts;
        }

        public void setDy_order_ts(String dy_order_ts) {
            this.dy_order_ts = dy_order_ts;
        }

        public String getDy_order_ts_dec() {
            return dy_order_ts_dec;
        }

        public void setDy_order_ts_dec(String dy_order_ts_dec) {
            this.dy_order_ts_dec = dy_order_ts_dec;
        }

        public String getDy_order_tkts_dec() {
            return dy_order_tkts_dec;
        }

        public void setDy_order_tkts_dec(String dy_order_tkts_dec) {
            this.dy_order_tkts_dec = dy_order_tkts_dec;
        }

        public String getDy_order_tk() {
            return dy_order_tk;
        }

        public void setDy_order_tk(String dy_order_tk) {
            this.dy_order_tk = dy_order_tk;
        }
    }
}
