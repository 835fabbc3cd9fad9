/*
 * Plain holder for one record that links two user ids, my_uid and to_uid, together with
 * to_username, to_user_level and a times string, each exposed by a getter and setter that pass the
 * value through unchanged.
 */
package com.solsanix.news.client.model.bean;

    /**
     * Despite the extra indentation, this is a top-level public class rather than a nested one.
     */
    public class UserBlack {

        private int id;
        private int my_uid;
        private int to_uid;
        private String to_username;
        /**
         * to_user_level is a String, unlike the int id fields, so a numeric comparison first
         * requires parsing it.
         */
        private String to_user_level;
        private String times;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMy_uid() {
            return my_uid;
        }

        public void setMy_uid(int my_uid) {
            this.my_uid = my_uid;
        }

        public int getTo_uid() {
            return to_uid;
        }

        public void setTo_uid(int to_uid) {
            this.to_uid = to_uid;
        }

        public String getTo_username() {
            return to_username;
        }

        public void setTo_username(String to_username) {
            this.to_username = to_username;
        }

        public String getTo_user_level() {
            return to_user_level;
        }

        public void setTo_user_level(String to_user_level) {
            this.to_user_level = to_user_level;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }
    }
