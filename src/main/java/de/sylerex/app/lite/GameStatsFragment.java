/*
 * Builds the game statistics page from the static SwipeStatistic.session and
 * MainActivity.gameStats, so both must be filled before the view is created. onCreateView inflates
 * the layout and colours the win, draw and loss counts green, yellow and red. It then writes the
 * place, game count, results and total trophies, draws one percentage bar per quiz category and
 * sets the three pie chart angles. showPercentBar turns a correct/total pair into a label whose
 * width follows the ratio.
 */
package de.sylerex.app.lite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class GameStatsFragment extends Fragment {

	
	/**
	 * ireall is a category's correct count and ret its games count, as onCreateView passes them;
	 * the label shows the percentage truncated to an int.
	 */
	private void showPercentBar(SpecialText balken, float ireall, float ret)
	

	{
		// A zero on either side shows "noch nicht gespielt" at natural width, which also keeps a
		// zero ret out of the division below.
		if (ireall == 0 || ret == 0)
		
		{
		  balken.setText("noch nicht gespielt");
		balken.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			
		
		}
		
		else
		{
		
			
			// Under 15 % the label keeps its natural width so the text still fits; 1 of 10 shows
			// "10%".
			if (ireall / ret < 0.15)
				
			{
				  balken.setText((int)((ireall/ret)*100)+"%");
				balken.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			}
			
			else
			
			{
		
				  balken.setText((int)((ireall/ret)*100)+"%");
				// Otherwise the width is the ratio applied to 80 % of the screen width: 6 of 8 on
				// a 1000 px screen gives 0.75 × 1000 × 0.8 = 600 px, labelled "75%".
				balken.setLayoutParams(new LinearLayout.LayoutParams((int) ((ireall/ret)*MainActivity.screenWidth*0.8), LinearLayout.LayoutParams.WRAP_CONTENT));

			}
		}
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		final View myView = inflater.inflate(R.layout.statistic_games, container, false);
		
		
		SpecialText place = (SpecialText) myView.findViewById(R.id.place);
		SpecialText sp = (SpecialText) myView.findViewById(R.id.spielanzahl);
		SpecialText sieg = (SpecialText) myView.findViewById(R.id.siege);
		SpecialText remis = (SpecialText) myView.findViewById(R.id.remis);
		SpecialText niederlage = (SpecialText) myView.findViewById(R.id.niederlagen);
		
		SpecialText se = (SpecialText) myView.findViewById(R.id.siegetext);
		SpecialText re = (SpecialText) myView.findViewById(R.id.remistext);
		SpecialText ne = (SpecialText) myView.findViewById(R.id.niederlagentext);
		
		sieg.setTextColor(getResources().getColor(R.color.WinGreen));
		se.setTextColor(getResources().getColor(R.color.WinGreen));
		remis.setTextColor(getResources().getColor(R.color.DrawYellow));
		re.setTextColor(getResources().getColor(R.color.DrawYellow));
		niederlage.setTextColor(getResources().getColor(R.color.Red));
		ne.setTextColor(getResources().getColor(R.color.Red));
		
		SpecialText perfekt = (SpecialText) myView.findViewById(R.id.perfekt);
		SpecialText l_musik = (SpecialText) myView.findViewById(R.id.richtige_musik_balken);
		SpecialText l_sport = (SpecialText) myView.findViewById(R.id.richtige_sport_balken);
		SpecialText l_erde = (SpecialText) myView.findViewById(R.id.richtige_erde_balken);
		SpecialText l_geschichte = (SpecialText) myView.findViewById(R.id.richtige_geschichte_balken);
		SpecialText l_film = (SpecialText) myView.findViewById(R.id.richtige_film_balken);
		SpecialText l_wissenschaft = (SpecialText) myView.findViewById(R.id.richtige_wissenschaft_balken);
		SpecialText l_kultur = (SpecialText) myView.findViewById(R.id.richtige_kultur_balken);
		SpecialText l_mensch = (SpecialText) myView.findViewById(R.id.richtige_mensch_balken);
		SpecialText l_aller = (SpecialText) myView.findViewById(R.id.richtige_allerlei_balken);
		
		PieChart pie = (PieChart) myView.findViewById(R.id.piechart);
		
		// Shows the session's place against the total from MainActivity.gameStats, for example
		// "Platz 3 von 120".
		place.setText("Platz "+SwipeStatistic.session.place+" von "+MainActivity.gameStats.total);
		sp.setText(Integer.toString((int)SwipeStatistic.session.gameCount));
		sieg.setText(Integer.toString((int)SwipeStatistic.session.wins));
		remis.setText(Integer.toString((int)SwipeStatistic.session.draws));
		niederlage.setText(Integer.toString((int)SwipeStatistic.session.losses));
		
		// The perfect count is the sum of the nine per-category trophy counters.
		perfekt.setText(Integer.toString(SwipeStatistic.session.earthTrophies + SwipeStatistic.session.musicTrophies+SwipeStatistic.session.sportTrophies + 
				SwipeStatistic.session.historyTrophies+SwipeStatistic.session.filmTrophies + SwipeStatistic.session.scienceTrophies+SwipeStatistic.session.miscTrophies + SwipeStatistic.session.cultureTrophies+
				SwipeStatistic.session.humanTrophies));
		
		
		// Each bar pairs one category's correct count with that category's games count from the
		// session.
		showPercentBar(l_aller, SwipeStatistic.session.miscCorrect, SwipeStatistic.session.miscGames);
		showPercentBar(l_mensch, SwipeStatistic.session.humanCorrect, SwipeStatistic.session.humanGames);
		showPercentBar(l_kultur, SwipeStatistic.session.cultureCorrect, SwipeStatistic.session.cultureGames);
		showPercentBar(l_wissenschaft, SwipeStatistic.session.scienceCorrect, SwipeStatistic.session.scienceGames);
		showPercentBar(l_film, SwipeStatistic.session.filmCorrect, SwipeStatistic.session.filmGames);
		showPercentBar(l_geschichte, SwipeStatistic.session.historyCorrect, SwipeStatistic.session.historyGames);
		showPercentBar(l_erde, SwipeStatistic.session.earthCorrect, SwipeStatistic.session.earthGames);
		showPercentBar(l_sport, SwipeStatistic.session.sportCorrect, SwipeStatistic.session.sportGames);
		showPercentBar(l_musik, SwipeStatistic.session.musicCorrect, SwipeStatistic.session.musicGames);

		// Each slice is that result's share of gameCount scaled to 360 degrees; the invalidate
		// call below redraws the chart with the new angles.
		pie.setWinAngle(SwipeStatistic.session.wins/SwipeStatistic.session.gameCount*360.0F);
		pie.setDrawAngle(SwipeStatistic.session.draws/SwipeStatistic.session.gameCount*360.0F);
		pie.setLoseAngle(SwipeStatistic.session.losses/SwipeStatistic.session.gameCount*360.0F);
		pie.invalidate();
		return myView;
	}
}
