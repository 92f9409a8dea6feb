/*
 * Holds a status code and one nested DataBean of order fields, which in turn nests a
 * TicketInfoBean of image, title and room text. The classes only read their private fields through
 * getters, and nothing here assigns them, so every String stays null and status stays 0 until
 * something outside these methods fills them. Callers walk getData() and then getTicket_info(),
 * and each step may yield null and needs a check.
 */
package com.example.tata_shop.bean;

/**
 * One hotel order as its detail screen shows it.
 */
public class HotelIndentContentBean {

    /**
     * Being an int, an unset value reads as 0 rather than null, so a caller cannot tell a missing
     * value from a real 0.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The only nested object in DataBean; its three strings are reached through this
         * reference, which is null when not set.
         */
        private TicketInfoBean ticket_info;
        private String reserve_time;
        private String reserve_end_time;
        private String hotel_num;
        private String user_name;
        /**
         * Counts such as buy_num, adult_in_num and child_in_num are kept as text, so any
         * arithmetic needs parsing and must handle null or non-numeric values.
         */
        private String buy_num;
        private String user_phone;
        private String adult_in_num;
        private String child_in_num;
        private String bed_preference;
        private String order_num;
        private String add_time;
        private String fare_ticket;
        private String t_status;
        private String gatewayType;

        public TicketInfoBean getTicket_info() {
            return ticket_info;
        }

        public String getReserve_time() {
            return reserve_time;
        }

        public String getReserve_end_time() {
            return reserve_end_time;
        }

        public String getHotel_num() {
            return hotel_num;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getBuy_num() {
            return buy_num;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public String getAdult_in_num() {
            return adult_in_num;
        }

        public String getChild_in_num() {
            return child_in_num;
        }

        public String getBed_preference() {
            return bed_preference;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getFare_ticket() {
            return fare_ticket;
        }

        public String getT_status() {
            return t_status;
        }

        /**
         * Returns the field as stored; nothing here checks it against a fixed set of values.
         */
        public String getGatewayType() {
            return gatewayType;
        }

        /**
         * Static nested, so it can be created without a DataBean instance.
         */
        public static class TicketInfoBean {
            private String img_info;
            private String title;
            private String room_content;

            public String getImg_info() {
                return img_info;
            }

            public String getTitle() {
                return title;
            }

            public String getRoom_content() {
                return room_content;
            }
        }
    }
}
