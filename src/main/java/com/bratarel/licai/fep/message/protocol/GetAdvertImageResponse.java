/*
 * Response for the ads message id whose data lists advert items, each with a kind, a position,
 * validity times and nested AdData. Items.openIntent routes a tapped item by its kind. Link items
 * open their url, with the application's common parameters added when official. Internal items map
 * the target string onto an activity intent or a direct navigation call. Login-only items show a
 * toast when nobody is logged in. ResponseData.getNoticeText joins the titles into one scrolling
 * string.
 */
package com.bratarel.licai.fep.message.protocol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.mine.Activity_MoneyFlow_Tab;
import com.bratarel.licai.ui.mine.Activity_My_RebBag_Tab;
import com.bratarel.licai.ui.mine.Message_Centers_Details;

import app.util.Navigator;
import app.util.Logger;
import app.util.AppToast;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

public class GetAdvertImageResponse extends ResponseSupport {

    public ResponseData data;

    public GetAdvertImageResponse() {
        setMessageId("/ads");
    }

    public ResponseData getData() {
        return data;
    }

    public void setData(ResponseData data) {
        this.data = data;
    }

    public static class ResponseData {
        public int count;
        public List<Items> items;

        public static class Items implements Serializable {
            /**
             * Holds the type and int id that some internal targets read, such as the message
             * detail id.
             */
            public static class CommmonParameter implements Serializable{

                public String type;
                public int id;

            }

            /**
             * Display and routing data of one advert. url serves Link items, while target and
             * parameters serve Internal items; header and footer are passed to the url opener.
             */
            public static class AdData implements Serializable {
                public String title;
                public String description;
                public String url;
                public int dailyShowQuantity;
                public int showQuantity;
                public boolean isShowTime;
                public String MemberId;
                public String imageUrl;
                public boolean header;
                public boolean footer;
                public boolean authorizedOnly;
                public boolean isOfficial;
                public CommmonParameter parameters;
                public String target;

                public String interestRate;
                public String name;
            }

            public long id;
            public String position;
            public String code;
            public String kind;
            public String status;
            public String availableFrom;
            public String availableTo;
            public String CreatedAt;
            public AdData data;
            public boolean Involved;
            /**
             * Values compared against kind in openIntent; only the Link and Internal values lead
             * to any action there.
             */
            public static final String KIND_IAMGE = "Image";
            public static final String KIND_LINK = "Link";
            public static final String KIND_TEXT = "Text";
            public static final String KIND_INTERNAL = "Internal";
            public static final String KIND_Message = "Message";

            // target的值
            /**
             * 账户中心
             */
            public static final String INTERNEL_KIND_ACCOUNTCENTER = "Me";
            /**
             * 理财列表
             */
            public static final String INTERNEL_KIND_LOANLIST = "Loans";
            /**
             * 资金流水
             */
            public static final String INTERNEL_KIND_MONEYFLOW = "AccountTransactions";
            /**
             * 标详情的统一定义
             */
            public static final String INTERNEL_KIND_LOANDETAIL = "LoanDetails";

            /**
             * Target values compared in openIntent; the comparisons use equals, so they are
             * case-sensitive.
             */
            public static final String INTERNEL_KIND_ASSIGNEDLOADINVESTMENTS = "AssignedLoadInvestments";

            /**
             * 联斗介绍
             */
            public static final String INTERNEL_KIND_LIANDOUINTRUDUCTION = "LianDouIntro";
            /**
             * 投资页面点进去
             */
            public static final String INTERNEL_KIND_LOANDDETAIL = "LoanInvestments";
            /**
             * 消息详情
             */
            public static final String INTERNEL_KIND_MESSAGEDETAIL = "MessageDetails";
            /**
             * 红包
             */
            public static final String INTERNEL_KIND_REDBAG = "HongBao";

            // 打开链接
            public static void openIntent(Context context, Items items, boolean isActivityHasFlagNewTask){
                // Any exception inside, such as a null kind, data or target, is caught, logged and
                // reported to the analytics agent instead of reaching the caller.
                try
                {
                    if (items.kind.equals(KIND_IAMGE))
                    {

                    }
                    else if (items.kind.equals(KIND_LINK))
                    {
                        // Login-only links stop with a toast when nobody is logged in.
                        if(items.data.authorizedOnly && !ZKBCApplication.getInstance().isLoggedIn())
                        {
                            AppToast.showBottomShort("您还没有登录，请先登录");
                        }
                        else
                        {
                            // Only official links get the common parameters appended; other urls
                            // are opened unchanged.
                            if(items.data.isOfficial)
                            {
                                Navigator.openUrlWithOptions(context, ZKBCApplication.getInstance().appendCommonParams( items.data.url) , items.data.header, items.data.footer);
                            }
                            else
                            {
                                Navigator.openUrlWithOptions(context, items.data.url , items.data.header, items.data.footer);
                            }
                        }



                    } else if (items.kind.equals(KIND_INTERNAL))
                    {
                        // The same login gate applies to internal targets.
                        if(items.data.authorizedOnly && !ZKBCApplication.getInstance().isLoggedIn())
                        {
                            AppToast.showBottomShort("您还没有登录，请先登录");
                        }
                        else
                        {
                            // intent stays null for targets that navigate directly, take no action
                            // or are unknown, and the null check below then skips startActivity.
                            Intent intent = null;
                            // A loan detail target is skipped only when parameters is present;
                            // without parameters it falls through the remaining comparisons and
                            // matches none of them.
                            if ((items.data.target.equals(INTERNEL_KIND_LOANDETAIL) || items.data.target.equals(INTERNEL_KIND_LOANDDETAIL))
                                    && items.data.parameters != null)
                            {
                                // 标详情不在这里打开
                            }
                            else if (items.data.target.equals(INTERNEL_KIND_REDBAG))
                            {
                                intent = Navigator.createIntent(context, Activity_My_RebBag_Tab.class);
                            }
                            else if (items.data.target.equals(INTERNEL_KIND_MONEYFLOW))
                            {
                                intent = Navigator.createIntent(context, Activity_MoneyFlow_Tab.class);
                            }

                            else if (items.data.target.equals(INTERNEL_KIND_ASSIGNEDLOADINVESTMENTS))
                            {
                                // 不做跳转
                            }
                            else if (items.data.target.equals(INTERNEL_KIND_ACCOUNTCENTER))
                            {
                                // The account centre is the tab host opened at tab index 3.
                                intent = Navigator.createIntent(context, TabHostActivity.class);
                                intent.putExtra("tabIndex",3);
                            }
                            else if (items.data.target.equals(INTERNEL_KIND_MESSAGEDETAIL))
                            {
                                // The message id comes from parameters.id, so a message detail
                                // target needs parameters set.
                                intent = Navigator.createIntent(context, Message_Centers_Details.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", items.data.parameters.id);
                                intent.putExtras(bundle);
                            }
                            else if (items.data.target.equals(INTERNEL_KIND_LIANDOUINTRUDUCTION))
                            {
                                // This target navigates by itself and leaves intent null.
                                Navigator.openLdIntro(context);
                            }
                            else if(items.data.target.equals(INTERNEL_KIND_LOANLIST))
                            {
                                // 不做跳转
                            }
                            if(intent != null)
                            {
                                // Callers starting from a context outside an activity pass true,
                                // because Android requires FLAG_ACTIVITY_NEW_TASK there.
                                if (isActivityHasFlagNewTask)
                                {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                context.startActivity(intent);
                            }
                        }

                    }
                }
                catch (Exception e)
                {
                    Logger.error(e.getMessage());
                    MobclickAgent.reportError(ZKBCApplication.getInstance(), e); // 添加统计服务
                }
            }

        }// Items的内部类


        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<Items> getItems() {
            return items;
        }

        public void setItems(List<Items> items) {
            this.items = items;
        }

        // 获取要滚动显示的内容的文本
        public String getNoticeText()
        {
            // A null or empty list yields null rather than an empty string.
            if (items == null || items.isEmpty())
            {
                return null;
            }

            StringBuilder stringBuilder = new StringBuilder();

            for (Items itemInstance : items)
            {
                // Items without data are skipped, so two items with titles "A" and "B" plus one
                // without data give "A" and "B" each followed by the space padding.
                if (itemInstance.data != null)
                {
                    stringBuilder.append(itemInstance.data.title);
                    // The padding separates titles in the scrolling text and also trails the last
                    // one.
                    stringBuilder.append("            ");
                }
            }

            return stringBuilder.toString();

        }
    }//ResponseData的内部类
}
