/*
 * Chooses one ad TjAtom to show from a TjBin. choiceAdList keeps only ads whose app is not
 * installed. choiceSingleAd then drops the previously shown package and any installed app used two
 * or more times, refills from the full list when nothing is left, and picks one at random. The
 * pick is recorded as a use in AdDbo and remembered in lastAtom.
 */
package com.jalvatro.payzh.logic;

import android.content.Context;

import com.jalvatro.payzh.data.AdDbo;
import com.jalvatro.payzh.model.TjAtom;
import com.jalvatro.payzh.model.TjBin;
import com.jalvatro.payzh.utils.DeviceTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 
 * 描述：TjChoiceLogic提供大部分与广告数据相关的一些算法，获取时判断是否已有，以及随机展示广告<br>
 */
public class TjChoiceLogic {
	private Context context;
	private AdDbo dbo;
	/**
	 * Last ad returned by this instance, used to avoid showing the same package twice in a row.
	 */
	private TjAtom lastAtom;

	public TjChoiceLogic(Context context) {
		this.context = context;
		dbo = new AdDbo(context);
	}

	/**
	 * 从tjBin中筛选可显示的广告，并按展示规则在List中选择一个展示，不满足条件为空<br>
	 * 
	 * @param tjBin
	 * @return
	 */
	public TjAtom choiceSingleAd(TjBin tjBin) {
		if (tjBin == null) {
			return null;
		}
		List<TjAtom> list = choiceAdList(tjBin);
		return choiceSingleAd(list);
	}

	/**
	 * 单个广告展示规则
	 * 
	 * @param ads
	 * @return
	 */
	public TjAtom choiceSingleAd(List<TjAtom> ads) {
		if (ads == null) {
			return null;
		}

		if (ads.size() > 0) {
			// A copy is taken before filtering because the filters below remove entries from the
			// caller's list in place.
			List<TjAtom> all = new ArrayList<TjAtom>(ads);
			if (lastAtom != null) {
				for (int i = 0; i < ads.size(); i++) {
					if (ads.get(i).getPackageName().equals(lastAtom.getPackageName())) {
						// Decrementing i after a removal rechecks the element that shifted into
						// this slot.
						ads.remove(i--);
					}
				}
			}
			for (int i = 0; i < ads.size(); i++) {
				if (DeviceTools.isAppExist(context, ads.get(i).getPackageName())) {
					if (dbo.getAtomUseTime(ads.get(i)) >= 2) {
						ads.remove(i--);
					}
				}
			}
			// With every ad dropped, all of them come back with their use counts cleared.
			if (ads.size() == 0) {
				ads.addAll(all);
				for (int i = 0; i < ads.size(); i++) {
					dbo.clearAtomUseTime(ads.get(i));
					if (DeviceTools.isAppExist(context, ads.get(i).getPackageName())) {
						if (dbo.getAtomUseTime(ads.get(i)) >= 2) {
							ads.remove(i);
						}
					}
				}
			}
		}
		Random ran = new Random();
		if (ads.size() > 0) {
			lastAtom = ads.get(ran.nextInt(ads.size()));
			// The use count stored in AdDbo goes up for the picked ad, which feeds the threshold
			// of 2 on later calls.
			dbo.setAtomUseTime(lastAtom);
			return lastAtom;
		}
		return null;
	}

	/**
	 * 按照现有规则筛选出可展示广告的List
	 * 
	 * @param adBin
	 * @return
	 */
	public List<TjAtom> choiceAdList(TjBin adBin) {
		if (adBin == null || adBin.getDispListAll() == null) {
			return null;
		}
		List<TjAtom> adstemp = new ArrayList<TjAtom>();
		// An ad is kept only when its package is not installed on the device.
		for (int i = 0; i < adBin.getDispListAll().length; i++) {
			if(!DeviceTools.isAppExist(context, adBin.getDispListAll()[i].getPackageName()))
			adstemp.add(adBin.getDispListAll()[i]);
		}
		return adstemp;
	}
}
