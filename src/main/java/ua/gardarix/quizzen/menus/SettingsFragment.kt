/*
 * Builds the settings screen. Consent information and the user-data DAO are injected when the
 * object is constructed, the view binding is inflated, and every button and toggle is wired once
 * the view exists. The sound setting is kept in default shared preferences under "pref_sound". The
 * reset action clears "total_points" there and resets stored answers through the DAO on an IO
 * thread. The premium and consent actions cast the host to QuizzenActivity, while About and Filter
 * open other fragments through the activity's fragment manager.
 */
package ua.gardarix.quizzen.menus

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingFlowParams
import com.google.ads.consent.ConsentInformation
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ua.gardarix.quizzen.Ads
import ua.gardarix.quizzen.QuizzenActivity
import ua.gardarix.quizzen.QuizzenApplication
import ua.gardarix.quizzen.R
import ua.gardarix.quizzen.databinding.FragmentSettingsBinding
import ua.gardarix.quizzen.model.UserDataDao
import ua.gardarix.quizzen.util.Utils

class SettingsFragment : BaseMenuFragment() {

    private lateinit var binding: FragmentSettingsBinding

    @Inject
    lateinit var consentInformation: ConsentInformation

    @Inject
    lateinit var userDataDao: UserDataDao

    init {
        // Injection runs in the constructor, so consentInformation and userDataDao are set before
        // any lifecycle callback reads them.
        QuizzenApplication.getAppComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wiring happens here, after onCreateView has assigned binding, because initWidgets reads
        // binding throughout.
        initWidgets()
    }

    /**
     * Casts the host activity, so this throws ClassCastException if the fragment is hosted by
     * anything other than a QuizzenActivity.
     */
    private fun onGdprRevokeClicked() {
        (activity as QuizzenActivity).loadConsentDialog()
    }

    private fun initWidgets() {
        // The consent button is only relevant inside the EEA
        if (!consentInformation.isRequestLocationInEeaOrUnknown) {
            binding.gdprConsentButton.visibility = View.GONE
        }

        // A missing preference defaults to false, so sound starts off. The toggle is set before
        // its listener is attached, so restoring the saved state does not write it straight back.
        val soundEnabled = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_sound", false)
        binding.soundToggleButton.isChecked = soundEnabled
        binding.soundToggleButton
                .setOnCheckedChangeListener(
                {
                    _, isChecked -> onSoundToggleChanged(isChecked)
                })

        // An empty filter_tags array hides the filter button. Its click listener is still attached
        // below, but it cannot be reached while the button is hidden.
        val filterTags = resources.getStringArray(R.array.filter_tags).toList()
        if (filterTags.isEmpty()) {
            binding.filterButton.visibility = View.GONE
        }

        // The premium button is shown and wired only when Ads.isGodMode is false and Play Services
        // are available. Otherwise it is hidden and gets no listener.
        if (!Ads.isGodMode(activity) && Utils.isGooglePlayServicesAvailable(activity)) {
            binding.premiumButton.setOnClickListener(
                {
                    onBuyPremiumClicked()
                })
        } else {
            binding.premiumButton.visibility = View.GONE
        }
        binding.aboutAppButton.setOnClickListener(
        {
            onAboutAppButtonClicked()
        })

        // Tapping the label flips the toggle, which fires the checked-change listener and so also
        // saves the preference.
        binding.soundToggleTextview.setOnClickListener(
        {
            binding.soundToggleButton.toggle()
        })

        binding.resetSavesButton.setOnClickListener(
        {
            onResetButtonClicked()
        })
        binding.filterButton.setOnClickListener(
        {
            onFilterButtonClicked()
        })
        binding.gdprConsentButton.setOnClickListener(
        {
            onGdprRevokeClicked()
        })
    }

    private fun onBuyPremiumClicked() {
        val billingClient = (activity as QuizzenActivity).billingClient
        // Looks up Ads.SKU_AD_FREE in the billing client's product-details map. If the map has no
        // value yet, or lacks that key, skuDetails is null and a billing error toast is shown
        // instead of the purchase flow.
        val skuDetails = billingClient.productWithProductDetails.value?.get(Ads.SKU_AD_FREE)

        if (skuDetails != null) {
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(skuDetails)
                    .build()
            )

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the click is handled.
            billingClient.launchBillingFlow(requireActivity(), billingFlowParams)
        } else {
            Toast.makeText(requireContext(), R.string.billing_error, Toast.LENGTH_SHORT).show()
        }
    }



    private fun onSoundToggleChanged(isToggled: Boolean) {
        // apply() writes asynchronously under the same key that initWidgets reads.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("pref_sound", isToggled).apply()
    }

    private fun onResetButtonClicked() {
        // Progress is reset only from the positive button; both buttons dismiss the dialog.
        val dialog = AlertDialog.Builder(requireActivity()).create()
        dialog.setMessage(getString(R.string.reset_saves_alert))
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes)
        ) { _, _ ->
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("total_points", 0).apply()
            // resetAnswers runs inside a Completable subscribed on Schedulers.io(), so the DAO
            // call stays off the main thread.
            Completable.fromAction {
                userDataDao.resetAnswers()
            }.subscribeOn(Schedulers.io()).subscribe()
            dialog.dismiss()
        }
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no))
        { _,_ ->
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun onAboutAppButtonClicked() {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        // Custom animations must be set before replace so they apply to it. The last two ids are
        // the pop animations played when Back returns to settings.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                                        R.anim.slide_in_left, R.anim.slide_out_right)
        // addToBackStack lets Back restore this fragment after the replace.
        transaction.addToBackStack(null).replace(R.id.content, AboutAppFragment.getInstance()).commit()
    }

    private fun onFilterButtonClicked() {
        val filterDialog = FilterDialogFragment()
        // The tag identifies this dialog in the activity's fragment manager.
        filterDialog.show(requireActivity().supportFragmentManager, "Filter dialogFragment")
    }

    companion object {
        /**
         * Every read of instance creates a new SettingsFragment; nothing is cached.
         */
        val instance: SettingsFragment
            get() = SettingsFragment()
    }
}
