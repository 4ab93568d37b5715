/*
 * Supplies the coupon list's data source, layout and analytics. fetchCoupons delegates to
 * CouponsFetcher, and buildListItems puts an active-promo-codes header above the cells from
 * buildCouponItems. Each redeem and error hook that applyCode calls sends one analytics event
 * through trackAsync. All shared state, loading and redeeming remain in CouponListViewModel.
 */
package app.coupon.list

import android.app.Application
import app.analytics.TrackAnalyticsEventUseCase
import app.di2.DismissCouponsHandler
import app.format.PercentFormatter
import app.format.PriceFormatter
import app.format.ZonedDateFormatter
import com.belronex.passengerapp.presentation.base.trackAsync
import coupon.model.CouponCell
import app.coupon.data.CouponRepository
import app.coupon.usecase.CouponsFetcher
import configuration.ConfigurationRepository
import result.DataResult
import app.extensions.getString
import app.coupon.domain.CouponModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import app.analytics.events.LoadErrorAnalytics
import app.analytics.events.EmptyStateAnalytics
import app.analytics.events.LoadingAnalytics
import app.analytics.events.NavigateToPromoCodesAnalytics

/**
 * The DismissCouponsHandler is passed to the base as its dismissAction, which requestDismiss
 * invokes.
 */
class CouponListViewModelImpl(
    application: Application,
    couponRepository: CouponRepository,
    dateFormatter: ZonedDateFormatter,
    amountFormatter: PercentFormatter,
    currencyFormatter: PriceFormatter,
    dismissAction: DismissCouponsHandler,
    private val trackEventUseCase: TrackAnalyticsEventUseCase,
    private val couponsFetcher: CouponsFetcher,
    configurationRepository: ConfigurationRepository
) : CouponListViewModel(application, couponRepository, dateFormatter, amountFormatter, currencyFormatter, configurationRepository, dismissAction) {

    fun trackNavigateToPromoCodes() {
        trackAsync(trackEventUseCase, NavigateToPromoCodesAnalytics)
    }

    override suspend fun fetchCoupons(): DataResult<List<CouponModel>> = couponsFetcher.fetch()

    override fun buildListItems(): MutableList<CouponCell> = mutableListOf<CouponCell>().apply {
        // The header is always added, so the list has at least one item even when there are no
        // coupons.
        add(createHeaderItem(getString(R.string.active_promo_codes_title)))
        addAll(buildCouponItems())
    }

    override fun showLoadError() {
        trackAsync(trackEventUseCase, LoadErrorAnalytics)
    }

    /**
     * Runs at the start of each redeem, before addCoupon; onRedeemed runs only after a successful
     * one.
     */
    override fun onRedeemStarted() {
        trackAsync(trackEventUseCase, EmptyStateAnalytics)
    }

    override fun onRedeemed() {
        trackAsync(trackEventUseCase, LoadingAnalytics)
    }
}
