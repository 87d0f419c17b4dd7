/*
 * Models a detail response for one ad offer as a tree of plain beans: top-level status, message,
 * timestamp and user fields, then ADInfo holding the offer's CpaDataBaseInfo, its award lists and
 * award names. The nested types are static classes, so each can be created on its own without an
 * enclosing instance, and none holds logic beyond getters and setters.
 */
package com.melnovio.browser.bean;

import java.util.List;

public class CplDetailBean {

	/**
	 * status and msg sit beside the offer data; nothing here checks status before ADInfo is read.
	 */
	private int status;
	private String msg;
	/**
	 * A long, so it holds values beyond the int range.
	 */
	private long current_timestamp;
	private String info;
	private int ptype;
	private int userId;
	private boolean supportAndroidQ;
	private int grade;
	/**
	 * Stays null when never set, so callers must check it before reaching baseInfo or awardList.
	 */
	private ADInfoBean ADInfo;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public long getCurrent_timestamp() {
		return current_timestamp;
	}

	public void setCurrent_timestamp(long current_timestamp) {
		this.current_timestamp = current_timestamp;
	}

	public int getPtype() {
		return ptype;
	}

	public void setPtype(int ptype) {
		this.ptype = ptype;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public boolean isSupportAndroidQ() {
		return supportAndroidQ;
	}

	public void setSupportAndroidQ(boolean supportAndroidQ) {
		this.supportAndroidQ = supportAndroidQ;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public ADInfoBean getADInfo() {
		return ADInfo;
	}

	public void setADInfo(ADInfoBean ADInfo) {
		this.ADInfo = ADInfo;
	}

	public static class ADInfoBean {
		private CpaDataBaseInfo baseInfo;
		private AwardListBean awardList;
		/**
		 * A list of plain strings kept apart from the AwardBean entries; no rule here ties its
		 * size to theirs.
		 */
		private List<String> awardName;

		public CpaDataBaseInfo getBaseInfo() {
			return baseInfo;
		}

		public void setBaseInfo(CpaDataBaseInfo baseInfo) {
			this.baseInfo = baseInfo;
		}

		public AwardListBean getAwardList() {
			return awardList;
		}

		public void setAwardList(AwardListBean awardList) {
			this.awardList = awardList;
		}

		public List<String> getAwardName() {
			return awardName;
		}

		public void setAwardName(List<String> awardName) {
			this.awardName = awardName;
		}

		/**
		 * Keeps two separate lists, award0 and award1, each of which is null until set.
		 */
		public static class AwardListBean {
			private List<AwardBean> award0;
			private List<AwardBean> award1;

			public List<AwardBean> getAward0() {
				return award0;
			}

			public void setAward0(List<AwardBean> award0) {
				this.award0 = award0;
			}

			public List<AwardBean> getAward1() {
				return award1;
			}

			public void setAward1(List<AwardBean> award1) {
				this.award1 = award1;
			}

			/**
			 * Mixes value types: num, dlevel and awardgroup are ints, needlevel and money are
			 * doubles, and progress is text while progressType is a boolean.
			 */
			public static class AwardBean {
				private int num;
				private int dlevel;
				private double needlevel;
				private String event;
				private String progress;
				private boolean progressType;
				private double money;
				private String unit;
				private String groupname;
				private int awardgroup;

				public int getNum() {
					return num;
				}

				public void setNum(int num) {
					this.num = num;
				}

				public int getDlevel() {
					return dlevel;
				}

				public void setDlevel(int dlevel) {
					this.dlevel = dlevel;
				}

				public double getNeedlevel() {
					return needlevel;
				}

				public void setNeedlevel(double needlevel) {
					this.needlevel = needlevel;
				}

				public String getEvent() {
					return event;
				}

				public void setEvent(String event) {
					this.event = event;
				}

				public String getProgress() {
					return progress;
				}

				public void setProgress(String progress) {
					this.progress = progress;
				}

				public boolean isProgressType() {
					return progressType;
				}

				public void setProgressType(boolean progressType) {
					this.progressType = progressType;
				}

				public double getMoney() {
					return money;
				}

				public void setMoney(double money) {
					this.money = money;
				}

				public String getUnit() {
					return unit;
				}

				public void setUnit(String unit) {
					this.unit = unit;
				}

				public String getGroupname() {
					return groupname;
				}

				public void setGroupname(String groupname) {
					this.groupname = groupname;
				}

				public int getAwardgroup() {
					return awardgroup;
				}

				public void setAwardgroup(int awardgroup) {
					this.awardgroup = awardgroup;
				}
			}
		}
	}
}
