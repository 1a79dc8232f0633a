/*
 * Drives third-party login from the data carried in transmitBean. loginWithThirdCode sends the
 * third-party code plus the location fields through ThirdLoginUseCase, and bindPhone sends a fixed
 * phone-binding request through RequestBindPhoneUseCase. Each result is written into its own
 * ThirdLoginState slot, and either call is ignored while its own slot is loading.
 */
package com.talvetra.android.mvvm.thirdlogin.presentation.viewmodel

import com.talvetra.android.login.utils.LoginUtils
import com.talvetra.android.mm.kobalt.domain.fx.RequestFactory
import com.talvetra.android.mm.kobalt.presentation.viewmodel.KobaltViewModel as BaseViewModel
import com.talvetra.android.mm.kobalt.presentation.viewmodel.LoadingState
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.base.domain.interactor.RequestBindPhoneUseCase
import com.talvetra.android.mvvm.base.domain.repository.RequestBindPhoneParam
import com.talvetra.android.mvvm.thirdlogin.domain.interactor.ThirdLoginUseCase
import com.talvetra.android.mvvm.thirdlogin.domain.repository.ThirdLoginParam

class ThirdLoginViewModel(
  state: ThirdLoginState,
  val transmitBean: LoginRegisterTransmitBean,
  private val thirdLoginUseCase: ThirdLoginUseCase,
  private val requestBindPhoneUseCase: RequestBindPhoneUseCase
) :
  BaseViewModel<ThirdLoginState>(state) {

  fun login() {
      LoginUtils.login(transmitBean)
  }

  fun loginWithThirdCode(thirdCode: String, thirdAccessToken: String?) = withState { state ->
      if (state.thirdLoginRequest is LoadingState) {
          return@withState
      }
      execute(
          thirdLoginUseCase, RequestFactory.create(
              ThirdLoginParam(
                  thirdLoginType = transmitBean.registerType,
                  thirdCode = thirdCode,
                  thirdAccessToken = thirdAccessToken,
                  isAddingMultiAccount = transmitBean.isAddingMultiAccount,
                  previousUserId = transmitBean.previousUserId ?: "",
                  hasLocation = transmitBean.hasLocation,
                  lat = transmitBean.lat,
                  lng = transmitBean.lng,
                  acc = transmitBean.acc.toFloat(),
                  correctLocType = transmitBean.locType == 1,
                  locater = transmitBean.locater,
                  locTime = transmitBean.locTime
              )
          ),
          {
              // Each Async value handed to this reducer replaces only thirdLoginRequest and leaves
              // the bind request slot unchanged.
              copy(thirdLoginRequest = it)
          }
      )
  }

  fun bindPhone() = withState { state ->
      if (state.requestBindPhoneRequest is LoadingState) {
          return@withState
      }
      execute(
          requestBindPhoneUseCase, RequestFactory.create(RequestBindPhoneParam("bind_source_opensoc_login")),
          {
              copy(requestBindPhoneRequest = it)
          }
      )
  }
}
