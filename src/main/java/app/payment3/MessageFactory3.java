/*
 * Creates a new, empty message instance whose class is chosen by the integer type given to the
 * constructor. newMessage switches on that type: each constant from 0 to 16 maps to one class. Any
 * other value, including negative ones, produces a ZainCashPaymentResponse. Every call returns a
 * fresh object.
 */
package app.payment3;

import app.proto3.Message2;
import app.proto3.MessageCreator;

public final class MessageFactory3 implements MessageCreator {

	/**
	 * The constants run without gaps from 0 to 16; the default branch in newMessage covers every
	 * other value.
	 */
	static final int UPDATE_ACCOUNT_MESSAGE = 0;
	static final int UPDATE_ACCOUNT_REQUEST = 1;
	static final int UPDATE_ACCOUNT_RESPONSE = 2;
	static final int UPDATE_PROFILE_MESSAGE = 3;
	static final int UPDATE_PROFILE_REQUEST = 4;
	static final int UPDATE_PROFILE_RESPONSE = 5;
	static final int UPDATE_PUSH_TOKEN_REQUEST = 6;
	static final int USER = 7;
	static final int VOID_PROTO = 8;
	/**
	 * newMessage maps this constant to WalletSettings.
	 */
	static final int WALLET_ACCOUNT = 9;
	static final int WALLET_TOP_UP_BONUS_ENTRY = 10;
	static final int WALLET_TOP_UP_REQUEST = 11;
	static final int WALLET_TRANSACTIONS_REQUEST = 12;
	static final int WORKING_ZONE = 13;
	static final int ZAIN_CASH_ACCOUNT_REQUEST_DATA = 14;
	static final int ZAIN_CASH_ACCOUNT_RESPONSE_DATA = 15;
	static final int ZAIN_CASH_PAYMENT_REQUEST_DATA = 16;

	/**
	 * Fixed at construction, so one factory instance always builds the same class.
	 */
	public final int type;


	public MessageFactory3(int type) {
		this.type = type;
	}


	@Override
	public Message2 newMessage() {
		switch (type) {
		case UPDATE_ACCOUNT_MESSAGE:
			return new UpdateAccountMessage();
		case UPDATE_ACCOUNT_REQUEST:
			return new UpdateAccountRequest();
		case UPDATE_ACCOUNT_RESPONSE:
			return new UpdateAccountResponse();
		case UPDATE_PROFILE_MESSAGE:
			return new UpdateProfileMessage();
		case UPDATE_PROFILE_REQUEST:
			return new UpdateProfileRequest();
		case UPDATE_PROFILE_RESPONSE:
			return new UpdateProfileResponse();
		case UPDATE_PUSH_TOKEN_REQUEST:
			return new UpdatePushTokenRequest();
		case USER:
			return new User();
		case VOID_PROTO:
			return new VoidProto();
		case WALLET_ACCOUNT:
			return new WalletSettings();
		case WALLET_TOP_UP_BONUS_ENTRY:
			return new WalletTopUpBonusEntry();
		case WALLET_TOP_UP_REQUEST:
			return new WalletTopUpRequest();
		case WALLET_TRANSACTIONS_REQUEST:
			return new WalletTransactionsRequest();
		case WORKING_ZONE:
			return new WorkingZone();
		case ZAIN_CASH_ACCOUNT_REQUEST_DATA:
			return new ZainCashAccountRequestData();
		case ZAIN_CASH_ACCOUNT_RESPONSE_DATA:
			return new ZainCashAccountResponseData();
		case ZAIN_CASH_PAYMENT_REQUEST_DATA:
			return new ZainCashPaymentRequestData();
		default:
			// Reached for every type outside 0 to 16, for example -1, 17 or 99.
			return new ZainCashPaymentResponse();
		}
	}
}
