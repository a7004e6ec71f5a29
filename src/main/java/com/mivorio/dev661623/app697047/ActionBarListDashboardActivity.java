/*
 * Abstract DashboardActivity base whose subclasses also handle adapter-view item clicks.
 */
package com.mivorio.dev661623.app697047;

import android.widget.AdapterView;

public abstract class ActionBarListDashboardActivity extends DashboardActivity implements AdapterView.OnItemClickListener {}
