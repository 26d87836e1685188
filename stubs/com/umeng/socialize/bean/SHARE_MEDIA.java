/* Stand-in for the Umeng social SDK (not served by any registry). */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QQ, TENCENT, QZONE, SMS
}
