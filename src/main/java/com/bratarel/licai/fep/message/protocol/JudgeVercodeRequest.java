/*
 * Request that checks a verification code for a mobile number under the "VeriCodes" message id. It
 * sends mobile, businessKind and veriCode as query parameters.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.HashMap;
import java.util.Map;

public class JudgeVercodeRequest extends RequestSupport{
    public String mobile;
    public String businessKind;
    public String veriCode;
    /**
     * The two-argument form fixes businessKind to "SignUp"; use the three-argument form for any
     * other business kind.
     */
    public JudgeVercodeRequest(String mobile,String vercode){
        setMessageId("VeriCodes");
        this.mobile = mobile;
        businessKind = "SignUp";
        this.veriCode = vercode;
    }
    public JudgeVercodeRequest(String mobile,String businessKind,String vercode){
        setMessageId("VeriCodes");
        this.mobile = mobile;
        this.businessKind = businessKind;
        this.veriCode = vercode;
    }

    /**
     * Builds a fresh map on every call, and a null field goes in as a null value, since HashMap
     * accepts nulls.
     */
    @Override
    public Map<String, String> qureyParameters() {
        Map<String,String> map = new HashMap<>();
        map.put("mobile",mobile);
        map.put("businessKind",businessKind);
        map.put("veriCode",veriCode);
        return map;
    }
}
