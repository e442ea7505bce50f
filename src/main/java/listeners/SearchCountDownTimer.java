/*
 * A timer that fills the search fragment's ad container with the cached native ad, or with a
 * placeholder view when none is cached. Each one-second tick checks AdsManager. Once an ad is
 * present or the status differs from 4, the tick renders at once and cancels the timer. The
 * timer's own onFinish therefore runs only at timeout, with the ad still absent and the status
 * still 4.
 */
package listeners;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dorrefen.instaprofile.R;
import com.dorrefen.instaprofile.fragments.SearchFragment;
import com.utils.MyApplication;

import ads.AdsManager;
import ads.PlaceholderAdView;

public final class SearchCountDownTimer extends CountDownTimer
{
	public final SearchFragment fragment;

	public SearchCountDownTimer (SearchFragment fragment, long millisInFuture)
	{
		// The 1000 ms interval polls the ad state once per second for up to millisInFuture.
		super (millisInFuture, 1000);
		this.fragment = fragment;
	}

	@Override
	public final void onFinish ()
	{
		NativeAd nativeAd = AdsManager.nativeAd;

		if (nativeAd != null)
		{
			ViewGroup adContainer = fragment.adContainer;

			NativeAdView adView = (NativeAdView) ((LayoutInflater) MyApplication.mainActivity.getSystemService (Context.LAYOUT_INFLATER_SERVICE))
					.inflate (R.layout.native_ad_layout, null);

			TextView headline = (TextView) adView.findViewById (R.id.ad_headline);
			headline.setText (nativeAd.getHeadline ());
			adView.setHeadlineView (headline);

			// The icon is optional: if it or its view is missing, this block throws and the ad
			// renders without an icon.
			try
			{
				ImageView appIconView = (ImageView) adView.findViewById (R.id.ad_app_icon);
				appIconView.setImageDrawable (nativeAd.getIcon ().getDrawable ());
				adView.setIconView (appIconView);
			} catch (Exception ignored)
			{
			}

			MediaView mediaView = (MediaView) adView.findViewById (R.id.ad_media);
			mediaView.setMediaContent (nativeAd.getMediaContent ());
			mediaView.setImageScaleType (ImageView.ScaleType.FIT_XY);
			adView.setMediaView (mediaView);

			Button button = (Button) adView.findViewById (R.id.ad_call_to_action);
			button.setText (nativeAd.getCallToAction ());
			adView.setCallToActionView (button);

			// setNativeAd is called only after all asset views are registered, so the ad binds to
			// them.
			adView.setNativeAd (nativeAd);

			// Clearing first keeps a single ad view in the container.
			adContainer.removeAllViews ();
			adContainer.addView (adView);
		} else
		{
			try
			{
				fragment.adContainer.removeAllViews ();
				fragment.adContainer.addView (new PlaceholderAdView (MyApplication.mainActivity));
			} catch (Exception e)
			{
				e.printStackTrace ();
			}
		}
	}

	@Override
	public final void onTick (long millisUntilFinished)
	{
		if (AdsManager.nativeAd != null || AdsManager.getAdStatus () != 4)
		{
			onFinish ();
			cancel ();
		}
	}
}
