package com.bratarel.licai.model;

public class ShareContent {
	//分享内容
	public static String text ="欢迎使用示例理财";
	//分享的图片配图 
	public static String imageurl="";
	//分享的音乐
	public static String musicurl="";
	//分享的视频
	public static String videourl="";
	//分享的标题
	public static String title="";
	//网页连接
	public static String url="";	
}
