/*
 * Role response: status and msg, then data.role_list, where each role has an id, a name and
 * role_info.
 */
package com.example.tata_shop.bean;

import java.util.List;

/**
 * The roles a staff account may take.
 */
public class BusinessAccountRoleDesBean {

    private int status;
    /**
     * Text accompanying the status, for display.
     */
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RoleListBean> role_list;

        public List<RoleListBean> getRole_list() {
            return role_list;
        }

        public static class RoleListBean {
            /**
             * Kept as text; pass it back as a string when choosing a role.
             */
            private String id;
            private String name;
            private String role_info;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getRole_info() {
                return role_info;
            }
        }
    }
}
