/*
 * Holds a decoded JSON response whose payload is a collection: the msg/status/data envelope, a
 * DataBean with total and list, and one ListBean per element of that JSON array, in array order.
 * Everything is driven through objectFromData, where Gson matches JSON keys to field names
 * exactly. ListBean has every key of the single-record DataBean in LXCheckIndentBean except
 * tt_status, and adds suitability. Every field that is Object there is String here, so the two
 * record types accept different JSON and cannot be swapped without changing what parses.
 */
package com.example.tata_shop.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 条通订单
 */
public class LXIndentListBean {

    private String msg;
    /**
     * Null when the data key is missing or JSON null; callers must check it before reaching total
     * or list.
     */
    private DataBean data;
    /**
     * Primitive int: an absent key reads as 0, and non-numeric text makes the whole parse throw.
     */
    private int status;

    /**
     * Returns null for null input and throws JsonSyntaxException on malformed JSON or on any
     * nested value that does not fit its declared type, including one bad element of the list; no
     * partial result is returned.
     */
    public static LXIndentListBean objectFromData(String str) {

        return new Gson().fromJson(str, LXIndentListBean.class);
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested, so Gson can build it without an outer instance; it holds only the two keys
     * total and list, and other keys at this level are ignored.
     */
    public static class DataBean {

        /**
         * Read independently of list, so nothing forces it to equal the list's size; for example,
         * total 25 with a list of 10 elements parses without complaint.
         */
        private int total;
        /**
         * Gson builds this as an ArrayList: an empty JSON array gives an empty list, a missing key
         * gives null, and a JSON null element gives a null entry that iteration must skip.
         */
        private List<ListBean> list;

        /**
         * Expects the inner data object alone, not the full response; keys it does not know are
         * ignored, so passing the envelope yields total 0 and list null.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself, so a caller adding or removing elements changes this
         * bean's contents too.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the reference as given, with no copy and no null check; total is not updated to
         * match.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One element of the list, built by Gson from its own JSON object; like the outer types,
         * it keeps no link to its parent and can be parsed alone through its own objectFromData.
         */
        public static class ListBean {

            private int id;
            private String order_number;
            private String order_type;
            private String order_status;
            /**
             * String here though Object in the detail bean: a JSON string, number or boolean is
             * stored as text, but a JSON object or array makes the whole list parse throw.
             */
            private String pay_status_info;
            private String pay_status;
            private String user_id;
            private String order_receiving;
            private String gatewayType;
            private String sys_time;
            private String is_del;
            private String group_id;
            private String type;
            private String total_price;
            private String user_num;
            private String bill_name;
            private String lxp_id;
            /**
             * Primitive int: 0 when absent, and a fractional, out-of-range or non-numeric value
             * fails the parse of the entire response, not just this element.
             */
            private int qp;
            /**
             * String rule as for pay_status_info: a JSON number such as 12 is stored as the text
             * "12".
             */
            private String order_name;
            private String pay_price;
            private String confirm_receipt_time;
            private String tk_price;
            private String paytype;
            private String way;
            private String channel_no;
            private String dy_openid;
            private String dy_order_ts;
            private String dy_order_ts_dec;
            private String dy_order_tkts_dec;
            private String dy_order_tk;
            private String pw_type;
            /**
             * String here, Object in the detail bean; the same JSON that parses there can throw
             * here if it carries an object or array for this key.
             */
            private String free_shipping;
            private int agency_id;
            private String yq_ttnum;
            private String vip_type;
            private int tg_id;
            private int hd_id;
            private String tp;
            private String user_name;
            private String user_card;
            private String t_status;
            private String t_status_time;
            private String reserve_time;
            private String fare_ticket;
            private String lx_shop_id;
            private int account_id;
            private int buy_num;
            private String pay_time;
            /**
             * Present only in the list record; a response without this key leaves it null.
             */
            private String suitability;

            /**
             * May return null, both when the key was missing and when it was sent as JSON null.
             */
            public String getSuitability() {
                return suitability;
            }

            public void setSuitability(String suitability) {
                this.suitability = suitability;
            }

            /**
             * Parses one element's JSON object; the result is independent of any DataBean and does
             * not affect total.
             */
            public static ListBean objectFromData(String str) {

                return new Gson().fromJson(str, ListBean.class);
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
             * Returns text only, never a structured value, because the field is String.
             */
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

            public String getLxp_id() {
                return lxp_id;
            }

            public void setLxp_id(String lxp_id) {
                this.lxp_id = lxp_id;
            }

            /**
             * Returns 0 when the key was absent, the same as when 0 was sent.
             */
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

            public String getConfirm_receipt_time() {
                return confirm_receipt_time;
            }

            public void setConfirm_receipt_time(String confirm_receipt_time) {
                this.confirm_receipt_time = confirm_receipt_time;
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

            public String getPw_type() {
                return pw_type;
            }

            public void setPw_type(String pw_type) {
                this.pw_type = pw_type;
            }

            public String getFree_shipping() {
                return free_shipping;
            }

            public void setFree_shipping(String free_shipping) {
                this.free_shipping = free_shipping;
            }

            /**
             * Same int default as qp: a missing key and a sent 0 both return 0.
             */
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

            public String getUser_card() {
                return user_card;
            }

            public void setUser_card(String user_card) {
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

            public String getLx_shop_id() {
                return lx_shop_id;
            }

            public void setLx_shop_id(String lx_shop_id) {
                this.lx_shop_id = lx_shop_id;
            }

            public int getAccount_id() {
                return account_id;
            }

            public void setAccount_id(int account_id) {
                this.account_id = account_id;
            }

            public int getBuy_num() {
                return buy_num;
            }

            public void setBuy_num(int buy_num) {
                this.buy_num = buy_num;
            }

            /**
             * Returns the text exactly as Gson read it, with no parsing or formatting applied.
             */
            public String getPay_time() {
                return pay_time;
            }

            /**
             * Stores any string, including null or one in any format; no check is made against the
             * other fields.
             */
            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }
        }
    }
}
