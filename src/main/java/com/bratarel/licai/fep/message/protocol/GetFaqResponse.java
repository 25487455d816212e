/*
 * Reply to searchArticleType that holds a tree of article sections. Each section in
 * articleTypeList may carry its own articleList and nested sonList sections. Reading the whole
 * tree therefore needs a recursive walk. Articles and sections both carry a rank for ordering, and
 * both nested types are Serializable.
 */
package com.bratarel.licai.fep.message.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * Also covers the nested Serializable types, which declare no serialVersionUID.
 */
@SuppressWarnings("serial")
public class GetFaqResponse extends ResponseSupport {
    public static class ElementArticleType implements Serializable {

        public int id;
        public String messageType; // 消息栏目：关于我们或帮助中心
        public String name; // 消息栏目名称
        public boolean bSubSection; // 是否包含子栏目
        public int rank; // 栏目排序号
        public String sendtime; // 日期

        public List<GetFaqResponse.Articletype> articleList; // 子栏目文章列表
        /**
         * The reference is recursive, so sections can nest to any depth through this list.
         */
        public List<GetFaqResponse.ElementArticleType> sonList; // 子栏目

    }

    public static class Articletype implements Serializable {
        public long id;
        public String title; // 文章标题
        public String contentBrief; // 文章内容摘要
        public String author; // 作者
        public String releaseTime; // 发布时间
        public int rank; // 栏目排序号
    }

    public GetFaqResponse() {
        this.setMessageId("searchArticleType");
    }

    public List<GetFaqResponse.ElementArticleType> articleTypeList;

}
