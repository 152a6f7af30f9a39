/*
 * Mutable holder of a payment's custom info, role, grade, server id and amount.
 */
package cn.uc.gamesdk.info;

/**
 * Stand-in for UC's SDK, which no registry serves: what the game asks to pay.
 */
public class PaymentInfo {
	private String customInfo, roleId, roleName, grade;
	private int serverId;
	private float amount;

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public String getCustomInfo() {
		return customInfo;
	}

	public int getServerId() {
		return serverId;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getGrade() {
		return grade;
	}

	public float getAmount() {
		return amount;
	}
}
