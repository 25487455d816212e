/*
 * Response carrying the descriptive parts of a loan: text about the assurer, the business scope
 * and state, fund use, repayment source, company background, interest security and risk, several
 * picture strings, and two lists of material entries. Every method only reads or writes one field,
 * so the object is a passive carrier that other code fills and then reads. The string fields are
 * private behind accessors, while the two lists and the entries inside them are public fields with
 * no accessors.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.ArrayList;
import java.util.List;

public class SearchLoanDeatailExtraResponse extends ResponseSupport {

    private String actionDescription;
    private String description;
    private String assureName;
    private String assureDesc;
    private String businessScope;
    private String businessState;
    private String fundsUse;
    private String repaymentSource;
    private String companyBackground;
    /**
     * Starts as an empty ArrayList, so a freshly built response returns an empty list rather than
     * null; because the field is public, it can still be reassigned, including to null.
     */
    public List<LoanMaterial> materials = new ArrayList<>();
    /**
     * Follows the same rule as materials: it is empty by default, public, and holds LoanMaterial
     * entries.
     */
    public List<LoanMaterial> businessLicenses = new ArrayList<>();
    private String interestSecurity;
    private String riskWarning;
    /**
     * assurePic, assureLogo and securePaymentPic are plain strings; nothing here checks that they
     * hold a URL or any other format.
     */
    private String assurePic;
    private String assureLogo;
    private String securePaymentPic;
    private String fundManageInfo;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFundsUse() {
        return fundsUse;
    }

    public void setFundsUse(String fundsUse) {
        this.fundsUse = fundsUse;
    }

    public String getRepaymentSource() {
        return repaymentSource;
    }

    public void setRepaymentSource(String repaymentSource) {
        this.repaymentSource = repaymentSource;
    }

    public String getCompanyBackground() {
        return companyBackground;
    }

    public void setCompanyBackground(String companyBackground) {
        this.companyBackground = companyBackground;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getBusinessState() {
        return businessState;
    }

    public void setBusinessState(String businessState) {
        this.businessState = businessState;
    }

    public String getAssureName() {
        return assureName;
    }

    public void setAssureName(String assureName) {
        this.assureName = assureName;
    }

    public String getAssureDesc() {
        return assureDesc;
    }

    public void setAssureDesc(String assureDesc) {
        this.assureDesc = assureDesc;
    }

    public String getActionDescription() {
        return actionDescription;
    }

    public void setActionDescription(String actionDescription) {
        this.actionDescription = actionDescription;
    }

    public String getInterestSecurity() {
        return interestSecurity;
    }

    public void setInterestSecurity(String interestSecurity) {
        this.interestSecurity = interestSecurity;
    }

    public String getRiskWarning() {
        return riskWarning;
    }

    public void setRiskWarning(String riskWarning) {
        this.riskWarning = riskWarning;
    }

    public String getAssurePic() {
        return assurePic;
    }

    public void setAssurePic(String assurePic) {
        this.assurePic = assurePic;
    }

    public String getAssureLogo() {
        return assureLogo;
    }

    public void setAssureLogo(String assureLogo) {
        this.assureLogo = assureLogo;
    }

    public String getSecurePaymentPic() {
        return securePaymentPic;
    }

    public void setSecurePaymentPic(String securePaymentPic) {
        this.securePaymentPic = securePaymentPic;
    }

    public String getFundManageInfo() {
        return fundManageInfo;
    }

    public void setFundManageInfo(String fundManageInfo) {
        this.fundManageInfo = fundManageInfo;
    }

    /**
     * Static nested, so entries can be built without an outer response; its two public string
     * fields are written and read directly, with no accessors or checks.
     */
    public static class LoanMaterial {
        public String thumbnailUrl;
        public String sourceUrl;
    }
}
