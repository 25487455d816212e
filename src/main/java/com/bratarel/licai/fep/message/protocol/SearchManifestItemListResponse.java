/*
 * Reply listing items for a project, together with the project name and total row count. Each item
 * has an asset type, guarantor, amount, real name and loan id.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class SearchManifestItemListResponse extends ResponseSupport {

    public int totalrows;
    public String projectName;
    public List<ManifestItemView> manifestItems;

    public static class ManifestItemView {
        public String assetType;

        public String guarantorName;

        public double amount;

        public String realName;
        public long loanId;

    }

}
