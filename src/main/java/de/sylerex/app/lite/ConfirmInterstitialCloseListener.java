package de.sylerex.app.lite;

import com.google.android.gms.ads.a_2;

class ConfirmInterstitialCloseListener extends a_2
{
	final ConfirmDialogClickListener	outer;

	ConfirmInterstitialCloseListener(ConfirmDialogClickListener theOuter)
	{
		outer = theOuter;
	}

	@Override
	public void c()
	{
		super.c();
		outer.activity.returnToPreview();
	}
}
