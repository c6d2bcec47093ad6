/*
 * Turns the reply to a save-card request into one ServiceCallback outcome. onResponse sorts the
 * reply into an ApiResult: Success for a 2xx status, Failure for any other status, and
 * ExceptionResult if reading the status throws. It then dispatches on that type. onFailure runs
 * the same dispatch on a result built from the thrown error. On success it builds a CreditCard
 * from the wallet id in the reply plus the card details captured at construction. Status and
 * mapping failures go to callback and success goes to successCallback; WalletApi.addCard passes
 * one ServiceCallback as both.
 */
package app.account;

import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import payment.wallet.response.SaveCard;
import payment.wallet.response.Wallet;
import api.response.ApiResult;
import api.response.ExceptionResult;
import api.response.Failure;
import com.cyvavia.bean.CreditCard;
import com.cyvavia.service.ServiceCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class AddCardCallback implements Callback<SaveCard> {
	final ServiceCallback callback;
	/**
	 * The call this callback was enqueued on; only its cancelled state is read, to silence
	 * exception reports after a cancel.
	 */
	final Call call;
	final ServiceCallback successCallback;
	/**
	 * Card details from the request, kept because the reply supplies only the wallet id.
	 */
	final String cardNumber;
	final String expiryDate;
	final String nameOnCard;
	final String lastFour;
	final String cardType;
	public AddCardCallback (ServiceCallback callback, Call call, ServiceCallback successCallback, String cardNumber, String expiryDate, String nameOnCard, String lastFour, String cardType) {
		this.callback = callback;
		this.call = call;
		this.successCallback = successCallback;
		this.cardNumber = cardNumber;
		this.expiryDate = expiryDate;
		this.nameOnCard = nameOnCard;
		this.lastFour = lastFour;
		this.cardType = cardType;
	}


	@Override
	public void onResponse(@NotNull Call<SaveCard> call, @NotNull Response<SaveCard> response) {
		Intrinsics.checkNotNullParameter(call, "call");
		Intrinsics.checkNotNullParameter(response, "response");
		// Any 2xx status code counts as success
		IntProgression successCodes = new IntRange(200, 299);
		ApiResult apiResult;
		try {
			int first = successCodes.getFirst();
			int last = successCodes.getLast();
			int code = response.raw().code();
			// Both bounds are inclusive: 204 gives Success, while 199 or 302 gives Failure.
			if (first <= code && code <= last) {
				apiResult = new ApiResult.Success<>(response);
			} else {
				apiResult = new Failure<>(response);
			}
		} catch (Exception e) {
			// Reached only if reading the raw status throws; the last branch then reports it
			// unless the call was cancelled.
			apiResult = new ExceptionResult<>(e);
		}
		if (apiResult instanceof ApiResult.Success) {
			Wallet wallet;
			try {
				// An exception while unwrapping the data, its result or the wallet is mapped and
				// reported to callback, and return skips the later branches.
				wallet = ((SaveCard)((ApiResult.Success) apiResult).getData()).getResult().getWallet();
			} catch (Exception e) {
				callback.handleOnFailure(ErrorMapper.mapper.mapError(e), null);
				return;
			}
			// A 2xx reply with no wallet is reported through handleOnFailure.
			if (wallet != null) {
				CreditCard creditCard = new CreditCard();
	         	creditCard.setWalletId(wallet.getWalletId());
	             creditCard.setCardNumber(cardNumber);
	             creditCard.setCardExpiryDate(expiryDate);
	             creditCard.setNameOnCard(nameOnCard);
	             creditCard.setLastFour(lastFour);
	             creditCard.setCardTypeCode(cardType);
	             // One cardType string fills both the type code and the type. It is the value
	             // given to addCard, not the code WalletApi converted for the request.
	             creditCard.setCardType(cardType);
				successCallback.handleOnSuccess(creditCard);
			} else {
				callback.handleOnFailure(ErrorMapper.mapper.mapError(new IllegalStateException("No wallet in response")), null);
			}
		}

		if (apiResult instanceof Failure) {
				// A non-2xx reply is converted from its Response into a ServiceException; every
				// handleOnFailure call in this class passes null as the second argument.
				callback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) apiResult).getResponse()), null);
		}

		if (apiResult instanceof ExceptionResult) {
			// After the enqueued call is cancelled this branch reports nothing, so a caller that
			// cancels gets no failure callback from it.
			if (!this.call.isCanceled()) {
				callback.handleOnFailure(ErrorMapper.mapper.mapError(((ExceptionResult) apiResult).getException()), null);
			}
		}
	}

	@Override
	public void onFailure(@NotNull Call<SaveCard> call, @NotNull Throwable throwable) {
		Intrinsics.checkNotNullParameter(call, "call");
		Intrinsics.checkNotNullParameter(throwable, "throwable");
		// Converts the transport error into an ApiResult and runs the same three-way dispatch as
		// onResponse.
		ApiResult apiResult = ApiResult.Companion.fromException(throwable);
		if (apiResult instanceof ApiResult.Success) {
			Wallet wallet = ((SaveCard)((ApiResult.Success) apiResult).getData()).getResult().getWallet();
			if (wallet != null) {
				 CreditCard creditCard = new CreditCard();
				 creditCard.setWalletId(wallet.getWalletId());
				 creditCard.setCardNumber(cardNumber);
				 creditCard.setCardExpiryDate(expiryDate);
				 creditCard.setNameOnCard(nameOnCard);
				 creditCard.setLastFour(lastFour);
				 creditCard.setCardTypeCode(cardType);
				 creditCard.setCardType(cardType);
				successCallback.handleOnSuccess(creditCard);
			}
		}

		if (apiResult instanceof Failure) {
			callback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) apiResult).getResponse()), null);
		}

		if (apiResult instanceof ExceptionResult) {
			if (!this.call.isCanceled()) {
				callback.handleOnFailure(ErrorMapper.mapper.mapError(((ExceptionResult) apiResult).getException()), null);
			}
		}
	}
}
