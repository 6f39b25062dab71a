/*
 * Helpers that wire common screen widgets for an AppCompat activity: the action-bar toolbar,
 * fragment swaps, a ViewPager of fragments, a TabLayout tied to that pager, full-screen mode and
 * an open/close search bar. Each method looks up or receives views, configures them and attaches
 * listeners, and keeps no state of its own. The intended order is pager first, then tabs built on
 * that pager, then the dashboard search bar that listens to those tabs. Search state lives in the
 * binding's state variable, and every query edit or submit is forwarded to the caller's
 * Searchable.
 */
package com.calredor.sampleapp.utils.ui

import android.app.Activity
import android.content.Context
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.calredor.sampleapp.R
import com.calredor.sampleapp.dashboard.viewpager.ViewPagerAdapter
import com.calredor.sampleapp.databinding.SearchViewLayoutBinding
import com.calredor.sampleapp.search.SearchStateListener
import com.calredor.sampleapp.search.SearchViewState
import com.calredor.sampleapp.search.Searchable
import com.google.android.material.tabs.TabLayout
import com.smarter.ai.toolbox.Supplier

object ViewSetup {

    @JvmStatic
    fun setUpToolbarInActivity(activity: AppCompatActivity, title: String, homeAsUp: Boolean): Toolbar {
        val toolbar = activity.findViewById<Toolbar>(R.id.toolBar)
        // setSupportActionBar must run first, since supportActionBar reads the bar just installed;
        // the apply block is skipped if it is null.
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setTitle(title)
            // When homeAsUp is false the up-arrow flags are left as they were, not turned off.
            if (homeAsUp) {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
        return toolbar
    }

    @JvmStatic
    fun setUpToolbarInFragment(
        activity: AppCompatActivity,
        toolbar: Toolbar,
        title: String,
        homeAsUp: Boolean
    ): Toolbar {
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setTitle(title)
            if (homeAsUp) {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                // Routing the navigation icon to onBackPressed makes the up arrow behave like
                // Back, so no options-item handling is needed in the host.
                toolbar.setNavigationOnClickListener {
                    activity.onBackPressed()
                }
            }
        }
        return toolbar
    }

    @JvmStatic
    fun setUpFragment(activity: AppCompatActivity, fragment: Fragment, targetId: Int) {
        // replace drops whatever fragment is in targetId, and without addToBackStack Back will not
        // restore it; commit runs asynchronously.
        activity.supportFragmentManager.beginTransaction()
            .replace(targetId, fragment)
            .commit()
    }

    @JvmStatic
    fun setUpViewPager(
        activity: AppCompatActivity,
        fragments: List<Fragment>
    ): ViewPager {
        val viewPager = activity.findViewById<ViewPager>(R.id.viewPager)
        val viewPagerAdapter =
            ViewPagerAdapter(activity.supportFragmentManager)

        // List order becomes page order, so fragment i is page i and matches tab i later.
        fragments.forEach { viewPagerAdapter.addFragment(it, "ViewSetup") }
        viewPager.adapter = viewPagerAdapter
        // Caps retained neighbours at 4 per side, e.g. 6 fragments give 4 and 3 fragments give 3.
        viewPager.offscreenPageLimit = if (fragments.size > 4) 4 else fragments.size
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

        })
        return viewPager
    }

    @JvmStatic
    fun setUpTabLayout(
        activity: AppCompatActivity,
        tabNames: List<String>,
        viewPager: ViewPager,
    ): TabLayout {

        val tabLayout = activity.findViewById<TabLayout>(R.id.tabLayout)
        repeat(tabNames.size) {
            tabLayout.addTab(tabLayout.newTab())
        }
        // setupWithViewPager rebuilds the tabs from the pager adapter, so the tab count now
        // follows the adapter rather than tabNames.
        tabLayout.setupWithViewPager(viewPager)

        // Custom views are attached after the rebuild, since views set earlier would be discarded
        // with the old tabs; getTabAt returns null past the last tab, so surplus names are
        // ignored.
        repeat(tabNames.size) {
            val tab = tabLayout.getTabAt(it)
            tab?.setCustomView(R.layout.tab_custom_view)
            if (tab?.customView != null) {
                // Assumes tab_custom_view contains tvTabName; the label replaces the adapter's
                // default title.
                tab.customView!!.findViewById<TextView>(R.id.tvTabName).text = tabNames[it]
            }
        }

        return tabLayout

    }

    @JvmStatic
    fun setUpTabLayout(
        activity: AppCompatActivity,
        tabNames: List<String>,
        tabImages: List<Int>,
        viewPager: ViewPager
    ): TabLayout {

        val tabLayout = activity.findViewById<TabLayout>(R.id.tabLayout)
        repeat(tabNames.size) {
            tabLayout.addTab(tabLayout.newTab())
        }
        tabLayout.setupWithViewPager(viewPager)

        repeat(tabNames.size) {
            val tab = tabLayout.getTabAt(it)
            tab?.setCustomView(R.layout.tab_custom_view)

            //Custom View
            val view = tab?.customView?.findViewById<TextView>(R.id.tvTabName)

            //Custom View Tab Name
            view?.text = tabNames[it]

            //Handling First Selected Tab
            if (it == 0) {
                view?.isSelected = true
                view?.alpha = 1f
            } else {
                view?.isSelected = false
                view?.alpha = 0.5f
            }
        }

        // Keeps the invariant that only the selected tab's label is marked selected and fully
        // opaque.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                //do nothing
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                unSelect(tab)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                select(tab)
            }

            // Restores the dimmed 0.5 look on the tab being left.
            private fun unSelect(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tvTabName)?.isSelected = false
                tab?.customView?.findViewById<TextView>(R.id.tvTabName)?.alpha = 0.5f

            }

            // Marks the newly chosen tab's label selected and fully opaque.
            private fun select(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tvTabName)?.isSelected = true
                tab?.customView?.findViewById<TextView>(R.id.tvTabName)?.alpha = 1f
            }

        })

        return tabLayout

    }

    //Hide Notification Bar
    @JvmStatic
    fun makeFullScreen(activity: Activity) {
        // requestWindowFeature must be called before the activity sets its content view, or the
        // framework throws.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Passing FLAG_FULLSCREEN as both value and mask changes only that bit, hiding the status
        // bar.
        activity.window
            .setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
    }

    @JvmStatic
    fun setUpSearchView(
        binding: SearchViewLayoutBinding,
        hint: String,
        listener: Searchable
    ) {
        // The bar always starts Closed; the binding's state variable drives which views the layout
        // shows.
        binding.state = SearchViewState.Closed
        binding.searchView.queryHint = hint
        binding.vOpenSearch.setOnClickListener {
            binding.state = SearchViewState.Open
            // Focus is requested first because the input method only opens for a focused view.
            binding.searchView.requestFocus()
            val inputMethodManager =
                binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.showSoftInput(binding.searchView, 0)
        }

        binding.vCancelSearch.setOnClickListener {
            // Clearing the text fires onQueryTextChange with an empty string, so the listener
            // receives onSearch("") and can reset its results; an empty query is not submitted.
            binding.searchView.setQuery(null, true)
            binding.state = SearchViewState.Closed
        }

        // Edits and submits both feed the same onSearch, so filtering is live while typing.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {

                listener.onSearch(query)
                // Returning true marks the submit as handled so SearchView does not run its
                // default search action.
                return true
            }

            override fun onQueryTextChange(query: String): Boolean {
                listener.onSearch(query)
                return true
            }

        })
    }

    @JvmStatic
    fun setUpSearchView(
        binding: SearchViewLayoutBinding,
        hint: String,
        listener: Searchable,
        searchStateListener: SearchStateListener
    ) {
        binding.state = SearchViewState.Closed
        binding.searchView.queryHint = hint
        binding.vOpenSearch.setOnClickListener {
            binding.state = SearchViewState.Open
            binding.searchView.requestFocus()
            val inputMethodManager =
                binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.showSoftInput(binding.searchView, 0)
            // Observers are told after the binding state and keyboard request, so they see the bar
            // already open.
            searchStateListener.onSearchStateChange(SearchViewState.Open)
        }

        binding.vCancelSearch.setOnClickListener {

            binding.searchView.setQuery(null, true)
            binding.state = SearchViewState.Closed
            // The query is cleared before Closed is announced, so the listener has already
            // received onSearch("").
            searchStateListener.onSearchStateChange(SearchViewState.Closed)
        }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {

                listener.onSearch(query)
                return true
            }

            override fun onQueryTextChange(query: String): Boolean {
                listener.onSearch(query)
                return true
            }

        })
    }

    @JvmStatic
    fun setUpSearchViewForDashboard(
        binding: SearchViewLayoutBinding,
        tabLayout: TabLayout,
        listener: Searchable,
        searchStateListener: SearchStateListener
    ) {
        // Starts with the camera hint because tab 0 is the initially selected tab.
        setUpSearchView(binding, Supplier.getString(R.string.searchCamera), listener, searchStateListener)

        // Added alongside any tab listeners already registered, such as the one from
        // setUpTabLayout.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Switching tabs collapses the bar without clearing the query and without calling
                // searchStateListener.
                binding.state = SearchViewState.Closed
                // Position 0 gets the camera hint; any other position, or a null tab, gets the
                // events hint, e.g. tab 2 shows searchEvents.
                if (tab?.position == 0) {
                    binding.searchView.queryHint = Supplier.getString(R.string.searchCamera)
                } else {
                    binding.searchView.queryHint = Supplier.getString(R.string.searchEvents)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })
    }

}
