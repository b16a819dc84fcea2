package com.fenredor.questionnaire.client;

/**
 * 问卷使用的角色信息，整个应用共用一个实例(QuestionnaireServiceImpl持有)。
 */
public class QRoleInfo {
	public static final QRoleInfo instance = new QRoleInfo();

	private String account;
	private String roleId;
	private String roleName;
	private String roleType;
	private int roleLevel;
	private int roleVipLevel;
	private String serverId;
	private String serverName;
	private String zoneId;
	private String zoneName;
	private String gender;
	private String partyName;
	private String roleFigure;
	private int ageInGame;
	private int accountAgeInGame;
	private String missionId;
	private String missionName;
	private String questId;
	private String questName;
	private String ext;

	private QRoleInfo() {
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleType() {
		return roleType;
	}

	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public int getRoleVipLevel() {
		return roleVipLevel;
	}

	public void setRoleVipLevel(int roleVipLevel) {
		this.roleVipLevel = roleVipLevel;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getZoneId() {
		return zoneId;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public String getRoleFigure() {
		return roleFigure;
	}

	public void setRoleFigure(String roleFigure) {
		this.roleFigure = roleFigure;
	}

	public int getAgeInGame() {
		return ageInGame;
	}

	public void setAgeInGame(int ageInGame) {
		this.ageInGame = ageInGame;
	}

	public int getAccountAgeInGame() {
		return accountAgeInGame;
	}

	public void setAccountAgeInGame(int accountAgeInGame) {
		this.accountAgeInGame = accountAgeInGame;
	}

	public String getMissionId() {
		return missionId;
	}

	public void setMissionId(String missionId) {
		this.missionId = missionId;
	}

	public String getMissionName() {
		return missionName;
	}

	public void setMissionName(String missionName) {
		this.missionName = missionName;
	}

	public String getQuestId() {
		return questId;
	}

	public void setQuestId(String questId) {
		this.questId = questId;
	}

	public String getQuestName() {
		return questName;
	}

	public void setQuestName(String questName) {
		this.questName = questName;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}
}
