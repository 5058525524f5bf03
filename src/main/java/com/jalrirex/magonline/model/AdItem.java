package com.jalrirex.magonline.model;

/**
 * One recommended app as RecoApkLoadRunnable reads it; the name is also its title.
 */
public class AdItem {

	public String imgUrl;// 图标地址
	public String name;
	public String desc;
	public String url;// 安装包地址
	public String pkg;// 包名
	public String flag;

	public String getUrl() {
		return url;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String getImageUrl() {
		return imgUrl;
	}

	public String getPkg() {
		return pkg;
	}

}
