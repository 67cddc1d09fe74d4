/*
 * Runs a team-picking screen with two modes, switched by m_sCurrentLeagueId: an overview of
 * potential teams and league tiles, and a searchable list of one league's teams. onCreate wires
 * the views and a tile adapter whose view caps, sort keys and measurements branch on that mode. It
 * then hands AndroidUtils.runBatch three loading tasks (league teams into m_mapLeagues, the user
 * position into m_ptUser, potential teams into m_listPotentialTeams) and a final task that calls
 * showLeagues. When a team becomes followed, onItemChanged removes it from both collections, and
 * addTeam returns to the overview once the open league has no teams left.
 */
package com.elbebex.gameday.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elbebex.gameday.R;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.model.LabelItem;
import com.elbebex.gameday.model.LeagueItem;
import com.elbebex.gameday.service.LanternServiceProxy;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.AbstractTextWatcher;
import com.elbebex.gameday.view.BackgroundView;
import com.elbebex.gameday.view.LabelView;
import com.elbebex.gameday.view.LeagueView;
import com.elbebex.gameday.view.PotentialTeamView;
import com.elbebex.gameday.view.tile.ITileViewAdapter;
import com.elbebex.gameday.view.tile.Measurement;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.gameday.view.tile.TileViewSorter;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.MultiMap;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.grid.GridPoint;
import com.elbebex.util.id.IIdentifiable;
import com.elbebex.util.qualifier.IQualifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LsiAddTeamActivity extends LsiAbstractActivity implements IProxyActivity
{
	/**
	 * Gap used around tiles; two-column tiles get (width - 3 * MARGIN) / 2, so with a width of 720
	 * and a MARGIN of 16 each tile is 344 wide.
	 */
	static final int MARGIN = AndroidUtils.toPixels(8);

	/**
	 * Maps league id to an ArrayList of EventData; filled by the getLeagueTeams handler, which
	 * skips teams without a league.
	 */
	final MultiMap m_mapLeagues = new MultiMap(MultiMap.MapImpl.HASHMAP, MultiMap.CollImpl.ARRAYLIST);

	final List m_listPotentialTeams = new ArrayList();

	LanternServiceProxy m_serviceProxy;

	/**
	 * Origin for the distance sort of potential teams in the overview.
	 */
	GridPoint m_ptUser;

	/**
	 * Null or empty means overview mode; set only by showLeague once it finds a non-empty league.
	 */
	String m_sCurrentLeagueId = null;

	final void showLeagues()
	{
		// Cleared before setItems so the adapter sorts and caps items using the overview rules.
		m_sCurrentLeagueId = null;
		findViewById(R.id.searchbar).setVisibility(View.GONE);
		List list = new ArrayList();

		list.add(new LabelItem("0", getString(R.string.favorite_teams), AndroidUtils.getColor(this, R.color.gd_red),
				0, true));
		list.addAll(m_listPotentialTeams);
		list.add(new LabelItem("2", getString(R.string.local_teams), AndroidUtils.getColor(this, R.color.gd_red), 0,
				true));
		// Adds one tile per league that still has teams, with its team count, so a league emptied
		// by following all its teams drops out.
		for (Object objLeague : m_mapLeagues.values())
		{
			Collection<EventData> colEventsLeague = (Collection<EventData>) objLeague;
			int iNumOfTeams = CollectionUtils.size(colEventsLeague);
			if (iNumOfTeams > 0)
			{
				list.add(new LeagueItem(((EventData) CollectionUtils.getFirst(colEventsLeague)).team.getLeague(),
						iNumOfTeams));
			}
		}
		TileScrollView view = (TileScrollView) findViewById(R.id.scroll);
		view.setItems(list);
		view.setScrollY(0);
	}

	@Override
	public LanternServiceProxy getServiceProxy()
	{
		return m_serviceProxy;
	}

	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.lsi_add_team);

		AndroidUtils.setLogo(this, R.drawable.navbar_logo);
		setProgressMessage(R.string.loading_follower_teams);

		BackgroundView view0 = (BackgroundView) findViewById(R.id.background);
		view0.setAnchor(BackgroundView.HorizontalAnchor.CENTER, BackgroundView.VerticalAnchor.TOP);
		view0.setImageResource(R.drawable.sportsondemand_backgd);

		final TileScrollView view = (TileScrollView) findViewById(R.id.scroll);

		final EditText text = (EditText) findViewById(R.id.searchbox);
		text.setTypeface(AndroidUtils.getLatoLight(this));
		text.addTextChangedListener(new AbstractTextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence sequence, int iStart, int iBefore, int iCount)
			{
				// prepareSort reads the new text, so each keystroke re-ranks the tiles.
				view.sort();
				view.scrollTo(0, 0);
			}
		});

		Button button = (Button) findViewById(R.id.clear_button);
		AndroidUtils.setBackground(button, new ButtonDrawable(BitmapFactory.decodeResource(getResources(),
				R.drawable.delete_icon), AndroidUtils.getColor(this, R.color.gd_clear_button)));
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View ofView)
			{
				// Goes through the text watcher above, which re-sorts the tiles with an empty
				// pattern.
				text.setText("");
			}
		});

		view.init(new ITileViewAdapter()
		{
			final Map mapMeasurementCache = new HashMap();

			private int cacheValidity = 0;

			@Override
			public int getMaximumViewCount(Class clsViewType)
			{
				// Caps potential-team tiles at four in overview mode; every other case returns -1.
				return (NullSafeUtils.isEmpty(m_sCurrentLeagueId) && clsViewType == PotentialTeamView.class) ? 4 : -1;
			}

			@Override
			public String getId(IIdentifiable identifiable)
			{
				if (identifiable instanceof EventData)
				{
					// Keys teams by team id, so the measurement cache and tile identity are per
					// team.
					return ((EventData) identifiable).team.getId();
				}
				else
				{
					return super.getId(identifiable);
				}
			}

			@Override
			public Class getViewClass(IIdentifiable identifiable)
			{
				return (identifiable instanceof EventData) ? PotentialTeamView.class
						: (identifiable instanceof LabelItem) ? LabelView.class
								: (identifiable instanceof LeagueItem) ? LeagueView.class : null;
			}

			@Override
			protected void onItemChanged(IIdentifiable identifiable)
			{
				if (identifiable instanceof EventData)
				{
					final EventData data = (EventData) identifiable;
					// Once a team is followed, every entry for that team leaves the potential list
					// and its league bucket, so later calls to showLeagues or showLeague no longer
					// offer it.
					if (data.followed)
					{
						IQualifier<EventData> qualifier = new IQualifier<EventData>()
						{
							@Override
							public boolean qualifies(EventData otherData)
							{
								return NullSafeUtils.isEqual(otherData.team, data.team);
							}
						};
						CollectionUtils.remove(m_listPotentialTeams, qualifier);
						if (data.team.getLeague() != null)
						{
							CollectionUtils.remove(m_mapLeagues.get(data.team.getLeague().getId()), qualifier);
						}
					}
				}
			}

			@Override
			public Object prepareSort()
			{
				// Computed once per sort and handed to every getSorter call as objInfo.
				return text.getText().toString().toLowerCase();
			}

			@Override
			public TileViewSorter getSorter(IIdentifiable identifiable, Object objInfo)
			{
				// League mode holds only EventData, so the cast holds. Rank 0 when a word starts
				// with the pattern, keyed by word index; 1 when it occurs anywhere; 2 otherwise.
				// For "red river chiefs", "ch" gives rank 0 at word 2, "iver" gives rank 1, and an
				// empty pattern gives rank 2 for all.
				if (NullSafeUtils.isNotEmpty(m_sCurrentLeagueId))
				{
					String sTeam = NullSafeUtils.makeNotNull(((EventData) identifiable).team.getFullName()).toLowerCase();
					String sPattern = (String) objInfo;
					if (NullSafeUtils.isNotEmpty(sPattern))
					{
						// Splits on single whitespace characters; runs of spaces yield empty
						// words, which never match a non-empty pattern.
						String sParts[] = sTeam.split("\\s");
						if (sParts != null)
						{
							for (int iPart = 0; iPart < sParts.length; iPart++)
							{
								if (sParts[iPart] != null && sParts[iPart].startsWith(sPattern))
								{
									return new TileViewSorter(identifiable, 0, iPart, sTeam);
								}
							}
						}
						if (sTeam.contains(sPattern))
						{
							return new TileViewSorter(identifiable, 1, sTeam);
						}
					}
					return new TileViewSorter(identifiable, 2, sTeam);
				}
				else
				{
					if (identifiable instanceof EventData)
					{
						return new TileViewSorter(identifiable, 1, GridPoint.distance(m_ptUser,
								((EventData) identifiable).homeSite.getLocation()));
					}
					else if (identifiable instanceof LabelItem)
					{
						// Label ids "0" and "2" give keys 0 and 2, placed around the potential
						// teams' key 1 and before the leagues' key 3.
						return new TileViewSorter(identifiable, NullSafeUtils.toInteger(identifiable.getId()));
					}
					else if (identifiable instanceof LeagueItem)
					{
						return new TileViewSorter(identifiable, 3, ((LeagueItem) identifiable).league.getName());
					}
				}
				return null;
			}

			@Override
			public Measurement measureView(int iWidth, IIdentifiable identifiable)
			{
				// Measured heights depend on width, so any width change drops all cached
				// measurements.
				if (cacheValidity != iWidth)
				{
					mapMeasurementCache.clear();
					cacheValidity = iWidth;
				}
				Measurement measurement = (Measurement) mapMeasurementCache.get(getId(identifiable));
				if (measurement == null)
				{
					TileView tileview = getMeasureView(LsiAddTeamActivity.this, identifiable);
					tileview.setItem(identifiable, view, true);
					if (identifiable instanceof EventData)
					{
						// Two columns with three margins: left, between and right.
						tileview.measure(View.MeasureSpec.makeMeasureSpec((iWidth - MARGIN * 3) / 2, View.MeasureSpec.EXACTLY),
								View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
						measurement = new Measurement(getId(identifiable), tileview.getMeasuredWidth(),
								tileview.getMeasuredHeight(), MARGIN, MARGIN, MARGIN, MARGIN);
					}
					else if (identifiable instanceof LeagueItem)
					{
						tileview.measure(View.MeasureSpec.makeMeasureSpec((iWidth - MARGIN * 3) / 2, View.MeasureSpec.EXACTLY),
								View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
						measurement = new Measurement(getId(identifiable), tileview.getMeasuredWidth(),
								tileview.getMeasuredHeight(), MARGIN, MARGIN, MARGIN, MARGIN);
					}
					else if (identifiable instanceof LabelItem)
					{
						// Labels span the full width; only label "2" gets a top margin of 40dp to
						// set the local group apart.
						tileview.measure(View.MeasureSpec.makeMeasureSpec(iWidth, View.MeasureSpec.EXACTLY),
								View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
						measurement = new Measurement(getId(identifiable), tileview.getMeasuredWidth(),
								tileview.getMeasuredHeight(), 0, NullSafeUtils.toInteger(((LabelItem) identifiable)
										.getId()) > 0 ? AndroidUtils.toPixels(40) : 0, 0, MARGIN);
					}
					mapMeasurementCache.put(getId(identifiable), measurement);
				}
				return measurement;
			}
		});
		// Created after the adapter is set up and shut down in onDestroy.
		m_serviceProxy = new LanternServiceProxy(this);
		AndroidUtils.runBatch(Arrays.asList(new Runnable[] { new Runnable()
		{
			@Override
			public void run()
			{
				m_serviceProxy.getLeagueTeams(new AbstractServiceResponseHandler()
				{
					@Override
					public boolean runAsynch()
					{
						return false;
					}

					@Override
					public void handleResponse(ServiceResponse response)
					{
						if (response.isValid())
						{
							for (EventData data : (List<EventData>) response.getPayload())
							{
								if (data.team.getLeague() != null)
								{
									m_mapLeagues.putValue(data.team.getLeague().getId(), data);
								}
							}
						}
					}
				});
			}
		}, new Runnable()
		{
			@Override
			public void run()
			{
				m_ptUser = m_serviceProxy.getCurrentPositionSynch(600000);
			}
		}, new Runnable()
		{
			@Override
			public void run()
			{
				// Cleared first so the list holds only the latest result.
				m_listPotentialTeams.clear();
				m_listPotentialTeams.addAll(m_serviceProxy.getPotentialTeamsSynch());
			}
		} })
				, new Runnable()
				{
					@Override
					public void run()
					{
						// Runs as the batch's final task, passed after the three loaders, and
						// builds the overview from the loaded collections.
						setProgressMessage(null);
						showLeagues();
					}
				});
	}

	@Override
	protected void onDestroy()
	{
		if (m_serviceProxy != null)
		{
			m_serviceProxy.shutdown();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		// In league mode Back returns to the overview instead of closing the screen.
		if (NullSafeUtils.isEmpty(m_sCurrentLeagueId))
		{
			super.onBackPressed();
		}
		else
		{
			showLeagues();
		}
	}

	@Override
	public int getPrimaryColor()
	{
		// Opaque dark grey in ARGB form.
		return 0xff404040;
	}

	public void showLeague(String sLeagueId)
	{
		// An unknown or empty league leaves the screen unchanged, so mode switches only when there
		// are teams to show.
		List list = m_mapLeagues.getAsList(sLeagueId);
		if (!CollectionUtils.isEmpty(list))
		{
			m_sCurrentLeagueId = sLeagueId;
			TileScrollView view = (TileScrollView) findViewById(R.id.scroll);
			view.setVisibility(View.VISIBLE);
			view.setItems(list);
			view.setScrollY(0);
			findViewById(R.id.searchbar).setVisibility(View.VISIBLE);
		}
	}

	public void addTeam(EventData data)
	{
		// The emptiness check sees removals already made by onItemChanged; the result code is set
		// on every call.
		if (NullSafeUtils.isNotEmpty(m_sCurrentLeagueId) && CollectionUtils.isEmpty(m_mapLeagues.get(m_sCurrentLeagueId)))
		{
			onBackPressed();
		}
		setResult(1012);
	}
}
