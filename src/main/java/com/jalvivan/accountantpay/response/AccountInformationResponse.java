/*
 * Answer of the user information call: Gson fills code and msg from the envelope and result from
 * the field named result, so renaming a field breaks the mapping.
 */
package com.jalvivan.accountantpay.response;

import com.jalvivan.accountantpay.base.BaseResponse;

/*
用户信息
 */
public class AccountInformationResponse extends BaseResponse {
    /**
     * Stays null when the answer carries no result, so check it before use.
     */
    private AccountInformationInfo result;

    public AccountInformationInfo getResult() {
        return result;
    }

    public void setResult(AccountInformationInfo result) {
        this.result = result;
    }

    /**
     * The signed-in account: its id, its member level ("1" member) and the membership's due date.
     */
    public static class AccountInformationInfo {
        private String id;
        private String level;
        /**
         * Kept as the server's text; no date parsing happens here.
         */
        private String dueTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getDueTime() {
            return dueTime;
        }

        public void setDueTime(String dueTime) {
            this.dueTime = dueTime;
        }
    }
}
