package de.sylerex.app.lite;

import com.google.android.gms.ads.a_2;

class InterstitialCloseListener extends a_2
{
	final InterstitialClickListener	outer;

	InterstitialCloseListener(InterstitialClickListener theOuter)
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
