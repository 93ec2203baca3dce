package de.sylerex.app.lite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class GameStatsFragment extends Fragment {

	
	private void showPercentBar(SpecialText balken, float ireall, float ret)
	

	{
		if (ireall == 0 || ret == 0)
		
		{
		  balken.setText("noch nicht gespielt");
		balken.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			
		
		}
		
		else
		{
		
			
			if (ireall / ret < 0.15)
				
			{
				  balken.setText((int)((ireall/ret)*100)+"%");
				balken.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			}
			
			else
			
			{
		
				  balken.setText((int)((ireall/ret)*100)+"%");
				balken.setLayoutParams(new LinearLayout.LayoutParams((int) ((ireall/ret)*MainActivity.screenWidth*0.8), LinearLayout.LayoutParams.WRAP_CONTENT));

			}
		}
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		final View myView = inflater.inflate(R.layout.statistic_games, container, false);
		
		
		SpecialText place = (SpecialText) myView.findViewById(R.id.place);
		SpecialText sp = (SpecialText) myView.findViewById(R.id.spielanzahl);
		SpecialText sieg = (SpecialText) myView.findViewById(R.id.siege);
		SpecialText remis = (SpecialText) myView.findViewById(R.id.remis);
		SpecialText niederlage = (SpecialText) myView.findViewById(R.id.niederlagen);
		
		SpecialText se = (SpecialText) myView.findViewById(R.id.siegetext);
		SpecialText re = (SpecialText) myView.findViewById(R.id.remistext);
		SpecialText ne = (SpecialText) myView.findViewById(R.id.niederlagentext);
		
		sieg.setTextColor(i().getColor(R.color.WinGreen));
		se.setTextColor(i().getColor(R.color.WinGreen));
		remis.setTextColor(i().getColor(R.color.DrawYellow));
		re.setTextColor(i().getColor(R.color.DrawYellow));
		niederlage.setTextColor(i().getColor(R.color.Red));
		ne.setTextColor(i().getColor(R.color.Red));
		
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
		
		place.setText("Platz "+SwipeStatistic.player.place+" von "+MainActivity.gameStats.playerCount);
		sp.setText(Integer.toString((int)SwipeStatistic.player.games));
		sieg.setText(Integer.toString((int)SwipeStatistic.player.wins));
		remis.setText(Integer.toString((int)SwipeStatistic.player.draws));
		niederlage.setText(Integer.toString((int)SwipeStatistic.player.losses));
		
		perfekt.setText(Integer.toString(SwipeStatistic.player.earthPerfect + SwipeStatistic.player.musicPerfect+SwipeStatistic.player.sportPerfect + 
				SwipeStatistic.player.historyPerfect+SwipeStatistic.player.filmPerfect + SwipeStatistic.player.sciencePerfect+SwipeStatistic.player.miscPerfect + SwipeStatistic.player.culturePerfect+
				SwipeStatistic.player.peoplePerfect));
		
		
		showPercentBar(l_aller, SwipeStatistic.player.miscCorrect, SwipeStatistic.player.miscQuestions);
		showPercentBar(l_mensch, SwipeStatistic.player.peopleCorrect, SwipeStatistic.player.peopleQuestions);
		showPercentBar(l_kultur, SwipeStatistic.player.cultureCorrect, SwipeStatistic.player.cultureQuestions);
		showPercentBar(l_wissenschaft, SwipeStatistic.player.scienceCorrect, SwipeStatistic.player.scienceQuestions);
		showPercentBar(l_film, SwipeStatistic.player.filmCorrect, SwipeStatistic.player.filmQuestions);
		showPercentBar(l_geschichte, SwipeStatistic.player.historyCorrect, SwipeStatistic.player.historyQuestions);
		showPercentBar(l_erde, SwipeStatistic.player.earthCorrect, SwipeStatistic.player.earthQuestions);
		showPercentBar(l_sport, SwipeStatistic.player.sportCorrect, SwipeStatistic.player.sportQuestions);
		showPercentBar(l_musik, SwipeStatistic.player.musicCorrect, SwipeStatistic.player.musicQuestions);

		pie.setWinAngle(SwipeStatistic.player.wins/SwipeStatistic.player.games*360.0F);
		pie.setDrawAngle(SwipeStatistic.player.draws/SwipeStatistic.player.games*360.0F);
		pie.setLoseAngle(SwipeStatistic.player.losses/SwipeStatistic.player.games*360.0F);
		pie.invalidate();
		return myView;
	}
}
