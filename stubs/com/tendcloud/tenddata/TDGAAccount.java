package com.tendcloud.tenddata;

/**
 * Stand-in for the TalkingData game account: keeps and logs each call (TalkingDataGA.calls).
 */
public class TDGAAccount {

	public enum AccountType {
		ANONYMOUS
	}

	public static TDGAAccount setAccount(String accountId) {
		TalkingDataGA.record("TDGAAccount.setAccount " + accountId);
		return new TDGAAccount();
	}

	public void setAccountType(AccountType type) {
		TalkingDataGA.record("TDGAAccount.setAccountType " + type);
	}
}
