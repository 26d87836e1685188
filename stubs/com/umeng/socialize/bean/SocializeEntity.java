/* Stand-in for the Umeng social SDK (not served by any registry). */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
