/*
 * Response message with a totalrows count and an ArrayList of static nested BankView rows, each
 * with code, name, limit strings, a quick-pay flag and an icon.
 */
package com.bratarel.licai.fep.message.protocol.custody;

import com.bratarel.licai.fep.message.protocol.ResponseSupport;

import java.util.ArrayList;

public class SupportBankResponse extends ResponseSupport {

    public int totalrows;
    public ArrayList<BankView> banks;

    public static class BankView {

        public String code;
        public String name;
        public String singleLimitString;
        public String dayLimitString;
        public boolean isQuickPay;
        public String icon;

    }

}
