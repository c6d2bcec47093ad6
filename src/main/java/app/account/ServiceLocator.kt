/*
 * Wraps two account endpoints in companion functions that enqueue Retrofit calls and turn each
 * outcome into a ServiceCallback success or failure. Both functions follow the same path. The HTTP
 * status, or the thrown error, is sorted into ApiResult.Success, Failure or ExceptionResult, and a
 * when block maps each case to the callback. The password change reads its e-mail, user id and
 * access token from AppPreference, so those entries must be stored before changePassword is
 * called. Results reach the callback asynchronously, after enqueue has already returned.
 */
package app.account

import app.billing.model.UpdatePasswordRequest
import app.network.api.ApiClient
import api.response.ApiResult
import api.response.ExceptionResult
import api.response.Failure
import app.network.error.ErrorMapper
import app.network.error.ServiceExceptionUtils
import app.preferences.AppPreference
import com.cyvavia.bean.response.CustomerDetailResponse
import com.cyvavia.service.ServiceCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import payment.wallet.response.UpdatePasswordResponse

class ServiceLocator : BaseService() {

    companion object {

        /**
         * The logonId is the stored e-mail rather than a parameter, so the caller supplies only
         * the two passwords.
         */
        private fun buildChangePasswordRequest(
            oldPassword: String,
            newPassword: String
        ): UpdatePasswordRequest {
            val email: String = AppPreference.getInstance()
                .getStringPref("key_user_email")

            return UpdatePasswordRequest(
                logonId = email,
                oldPassword = oldPassword,
                password = newPassword
            )
        }

        /**
         * The id is read at call time, so an id changed in preferences applies to the next
         * changePassword call.
         */
        private fun getUserId() =
            AppPreference.getInstance()
                .getStringPref("key_user_id")

        /**
         * Requests the loyalty customer details for the given e-mail.
         */
        fun getCustomerDetail(email: String, serviceCallback: ServiceCallback) {
            val apiCall = ApiClient
                .factory
                .customerApi
                .getCustomerDetails(
                    userEmail = email
                )

            // enqueue returns at once, and Retrofit later invokes exactly one of onResponse or
            // onFailure for this call.
            apiCall.enqueue(object : Callback<CustomerDetailResponse> {
                override fun onResponse(
                    call: Call<CustomerDetailResponse>,
                    response: Response<CustomerDetailResponse>
                ) {
                    // Only 2xx status codes count as success
                    val apiResult: ApiResult<CustomerDetailResponse> = try {
                        // Every status from 200 to 299 counts as success, so 204 becomes Success
                        // while 404 or 500 becomes Failure. An exception thrown while reading the
                        // status becomes ExceptionResult.
                        if (response.raw().code in 200..299) {
                            ApiResult.Success(response)
                        } else {
                            Failure(response)
                        }
                    } catch (e: Exception) {
                        ExceptionResult(e)
                    }
                    when (apiResult) {
                        is ApiResult.Success -> {
                            // Reading value can throw. That error is mapped and reported, and the
                            // return leaves onResponse so handleOnSuccess is not also called.
                            val body = try {
                                apiResult.value
                            } catch (e: Exception) {
                                serviceCallback.handleOnFailure(ErrorMapper.map(e), null)
                                return
                            }
                            serviceCallback.handleOnSuccess(body)
                        }

                        is Failure -> {
                            // Non-2xx responses are reported without checking isCanceled, unlike
                            // the ExceptionResult branch.
                            serviceCallback.handleOnFailure(
                                ServiceExceptionUtils.toServiceException(apiResult.value),
                                null
                            )
                        }

                        is ExceptionResult -> {
                            // When apiCall.isCanceled() is true, neither success nor failure is reported,
                            // so the caller hears nothing back.
                            if (!apiCall.isCanceled()) {
                                serviceCallback.handleOnFailure(
                                    ErrorMapper.map(apiResult.exception),
                                    null
                                )
                            }
                        }
                    }
                }

                override fun onFailure(
                    call: Call<CustomerDetailResponse>,
                    throwable: Throwable
                ) {
                    // Retrofit calls onFailure for I/O errors and for cancelled calls.
                    // fromThrowable decides which ApiResult case the throwable becomes, and each
                    // case is then handled as in onResponse, except that value is read without a
                    // try.
                    val apiResult: ApiResult<CustomerDetailResponse> =
                        ApiResult.fromThrowable(throwable)
                    when (apiResult) {
                        is ApiResult.Success -> {
                            serviceCallback.handleOnSuccess(apiResult.value)
                        }

                        is Failure -> {
                            serviceCallback.handleOnFailure(
                                ServiceExceptionUtils.toServiceException(apiResult.value),
                                null
                            )
                        }

                        is ExceptionResult -> {
                            if (!apiCall.isCanceled()) {
                                serviceCallback.handleOnFailure(
                                    ErrorMapper.map(apiResult.exception),
                                    null
                                )
                            }
                        }
                    }
                }
            })
        }

        /**
         * Changes the password of the signed-in user.
         */
        fun changePassword(
            oldPassword: String,
            newPassword: String,
            serviceCallback: ServiceCallback
        ): Call<UpdatePasswordResponse> {
            // Arguments are evaluated left to right: the stored user id, then the request carrying
            // the stored e-mail, then the header built by prefixing the stored access token with
            // "Bearer ".
            val apiCall = ApiClient.factory.walletAccountApi.updatePassword(getUserId(),buildChangePasswordRequest(oldPassword, newPassword), "Bearer " + AppPreference.getInstance().getStringPref("key_auth0_access_token_account"))

            apiCall.enqueue(object : Callback<UpdatePasswordResponse> {

                override fun onResponse(call: Call<UpdatePasswordResponse>, response: Response<UpdatePasswordResponse>) {
                    // Only 2xx status codes count as success
                    val result: ApiResult<UpdatePasswordResponse> = try {
                        // This uses the same 2xx range as getCustomerDetail: 201 passes, while 400
                        // goes to Failure.
                        if (response.raw().code in 200..299) {
                            ApiResult.Success(response)
                        } else {
                            Failure(response)
                        }
                    } catch (e: Exception) {
                        ExceptionResult(e)
                    }
                    when (result) {
                        is ApiResult.Success -> {
                            // As in getCustomerDetail, a value read that throws is reported once,
                            // and the return skips the status check.
                            val body = try {
                                result.value
                            } catch (e: Exception) {
                                serviceCallback.handleOnFailure(ErrorMapper.map(e), null)
                                return
                            }

                            // contentEquals is case-sensitive, so a 2xx body whose status is
                            // "Success" is not treated as success. It is reported through
                            // notifyFailure with code 0 and "FAILED_CODE".
                            if (body.status.contentEquals("success")) {
                                serviceCallback.handleOnSuccess(body)
                            } else {
                                BaseService.companion.notifyFailure(
                                    serviceCallback,
                                    "Invalid response from server. Please try again later.", 0, "FAILED_CODE"
                                )
                            }
                        }

                        is Failure -> {
                            // A non-2xx reply is converted by ServiceExceptionUtils and reported
                            // regardless of whether the call was cancelled.
                            serviceCallback.handleOnFailure(
                                ServiceExceptionUtils.toServiceException(result.value),
                                null
                            )
                        }

                        is ExceptionResult -> {
                            // Cancellation – don't report to UI
                            if (!apiCall.isCanceled()) {
                                serviceCallback.handleOnFailure(
                                    ErrorMapper.map(result.exception),
                                    null
                                )
                            }
                        }
                    }
                }

                // Any Success reaching this branch still has its status checked, so a
                // non-"success" body is never passed to handleOnSuccess.
                override fun onFailure(call: Call<UpdatePasswordResponse>, throwable: Throwable) {
                    // Network / parse / unexpected failure
                    val result: ApiResult<UpdatePasswordResponse> = ApiResult.fromThrowable(throwable)
                    when (result) {
                        is ApiResult.Success -> {
                            val body = result.value
                            // This is the same exact-match check as in onResponse, so both paths
                            // agree on what counts as a successful change.
                            if (body.status.contentEquals("success")) {
                                serviceCallback.handleOnSuccess(body)
                            } else {
                                BaseService.companion.notifyFailure(
                                    serviceCallback,
                                    "Invalid response from server. Please try again later.", 0, "FAILED_CODE"
                                )
                            }
                        }

                        is Failure -> {
                            serviceCallback.handleOnFailure(
                                ServiceExceptionUtils.toServiceException(result.value),
                                null
                            )
                        }

                        is ExceptionResult -> {
                            // Failures are skipped when apiCall.isCanceled() is true, so no error reaches
                            // the callback in that state.
                            if (!apiCall.isCanceled()) {
                                serviceCallback.handleOnFailure(
                                    ErrorMapper.map(result.exception),
                                    null
                                )
                            }
                        }
                    }
                }
            })

            // The same call object is returned, so the caller holds the one whose isCanceled() check
            // decides whether failures get reported.
            return apiCall
        }
    }
}
