/*
 * Shows a list of events, either across all endpoints for one chosen day or for a single endpoint
 * with no date filter, and opens a playback screen when an event is tapped. In full view, a
 * one-row calendar strip with month and year spinners picks the day, and that day's start and end
 * times become the bounds passed to EventViewModel.loadEvents. Search text, connectivity changes,
 * tenant changes and ACL changes all lead back to that same loading call. Tapping an event blocks
 * touch and shows a progress dialog while recordings are fetched. The liveMediaEventRecordings
 * observer then unblocks touch and either launches playback or shows a message.
 */
package com.calredor.sampleapp.eventList

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calredor.access.PeerRole
import com.calredor.access.PeerStatus
import com.calredor.anyconnectsdk.connectivity.InternetConnectivityHook
import com.calredor.anyconnectsdk.connectivity.InternetConnectivityListener
import com.calredor.anyconnectsdk.events.model.Event
import com.calredor.anyconnectsdk.rawapi.SdCardRecording
import com.calredor.sampleapp.R
import com.calredor.sampleapp.appDatabase.repo.AclEndpointRepo
import com.calredor.sampleapp.calendar.CalenderDateSelectionChangeListener
import com.calredor.sampleapp.camera.data.CameraState
import com.calredor.sampleapp.data.UserDataManager
import com.calredor.sampleapp.databinding.EventFragmentBinding
import com.calredor.sampleapp.exoplayer.ExoPreLoaderThread
import com.calredor.sampleapp.notification.AclEventListener
import com.calredor.sampleapp.playback.event.EventPlaybackV2Activity
import com.calredor.sampleapp.search.SearchStateListener
import com.calredor.sampleapp.search.SearchViewState
import com.calredor.sampleapp.search.Searchable
import com.calredor.sampleapp.tenant.TenantChangeListener
import com.calredor.sampleapp.tenant.TenantHandler
import com.calredor.sampleapp.utils.AppDialog
import com.calredor.sampleapp.utils.AppUtils
import com.calredor.sampleapp.utils.ConnectivityUtil
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.michalsvec.singlerowcalendar.calendar.CalendarChangesObserver
import com.michalsvec.singlerowcalendar.calendar.CalendarViewManager
import com.michalsvec.singlerowcalendar.calendar.SingleRowCalendar
import com.michalsvec.singlerowcalendar.calendar.SingleRowCalendarAdapter
import com.michalsvec.singlerowcalendar.selection.CalendarSelectionManager
import com.smarter.ai.toolbox.Gui
import com.smarter.ai.toolbox.HandlerServer
import com.smarter.ai.toolbox.TaggedLogger

import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask

/**
 * Whether endpointId is null decides the mode for the fragment's whole life: null gives the full
 * view with the calendar, and non-null gives a single-endpoint view with the calendar hidden and
 * zero timestamps.
 */
class EventFragment : Fragment(), InternetConnectivityListener,
    CalenderDateSelectionChangeListener, Searchable, DialogInterface.OnCancelListener,
    SearchStateListener, TenantChangeListener {

    companion object {
        private const val SEARCH_SUBMIT_TIME = 2000L
        /**
         * The endpointId is stored in the arguments bundle, so readData can restore it after the
         * fragment is recreated. Passing null produces the full view.
         */
        fun getInstance(endpointId: String?): EventFragment {
            return EventFragment().apply {
                var bundle = Bundle()
                bundle.putString("endpointId", endpointId)
                arguments = bundle
            }
        }
    }

    private val logger = TaggedLogger("EventFragment")
    private lateinit var binding: EventFragmentBinding
    private lateinit var appDialog: AppDialog
    private var endpointId: String? = null
    private lateinit var singleRowCalendar: SingleRowCalendar;
    private lateinit var lastSelectedDate: Date
    /**
     * This is a shared calendar cursor used by getDates, initMonthView and the selection observer.
     * getDates leaves it on the last day of the month it built.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Both fields hold the month and year the calendar strip is showing. The month is zero-based,
     * as Calendar.MONTH is, and getDates builds its dates from these two fields.
     */
    private var currentMonth = 0
    private var currentYear = 0
    /**
     * The array is filled in initYearView with the current year and the two years before it,
     * oldest first.
     */
    private var yearArray: Array<Int> = Array(3) { 0 }
    private lateinit var lastSelectedTenant: String
    /**
     * This holds the live query. lastSearchQuery changes only when a debounced search actually
     * runs.
     */
    private var searchText: String = ""
    private var searchSubmitTimer: Timer? = null
    private var lastSearchQuery = ""
    /**
     * This records the day most recently passed to onCalenderDateSelection, so a cleared search
     * can reload it. The query bounds themselves come from lastSelectedDate.
     */
    private var lastSelectedCalenderDate = Date()
    private lateinit var viewModel: EventViewModel
    private lateinit var adapter: EventAdapter
    /**
     * A tap on an event row leads to playVideoFromRecordUrl.
     */
    private val onEventSelectedListener = OnEventSelectedListener { event ->
        playVideoFromRecordUrl(event)
    }

    /**
     * The fragment is the cancel listener, so cancelling this dialog reaches onCancel, which stops
     * the recording request and restores touch.
     */
    private fun showFullScreenProgressDialog(message: String) {
        appDialog
            .withDialogType(AppUtils.DialogType.PROGRESS, true)
            .withMessage(message)
            .withOnCancelListener(this)
            .show()
    }

    /**
     * The listener reacts only in full view (endpointId null). A peer being added triggers a fresh
     * load, and a peer being removed drops that endpoint's events. Presence changes are ignored.
     */
    private val aclEventListener = object : AclEventListener {
        override fun onAclRoleChanged(endpointId: String, role: PeerRole, peerStatus: PeerStatus) {
            if (this@EventFragment.endpointId == null) {
                if (peerStatus == PeerStatus.Added) {
                    viewModel.loadAndRefreshNewEvents()
                } else if (peerStatus == PeerStatus.Removed) {
                    viewModel.removeEvents(endpointId)
                }
            }
        }

        override fun onAclPresenceChanged(endpointId: String, state: CameraState) {
        }
    }

    /**
     * The order of setup matters. readData must run first, because endpointId decides how the
     * calendar and timestamps behave. initCalenderView must run before loadData, because in full
     * view it sets the lastSelectedDate that the timestamp getters read.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        logger.log("onCreateView")
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.event_fragment, container, false
        )
        appDialog = AppDialog(context as Context)
        readData()
        initViewModel()
        initRecyclerView()
        initCalenderView()
        // The connectivity and tenant listeners are removed in onDestroy. The ACL listener is
        // removed in onDestroyView.
        InternetConnectivityHook.register(this)
        AclEndpointRepo.get().registerAclEventListener(aclEventListener)
        handleSwipeRefreshLayout()
        handleViewType()
        TenantHandler.get().register(this)

        // The tenant is captured before the first load, so onTenantChanged can tell whether the
        // tenant really changed.
        lastSelectedTenant = TenantHandler.get().lastSelectedTenant;
        loadData()
        return binding.root
    }

    /**
     * The layout binding switches between the full and single-endpoint layouts based on this flag.
     */
    private fun handleViewType() {
        binding.isFullView = endpointId == null
    }

    /**
     * The events observer uses adapter, which is assigned in initRecyclerView later in
     * onCreateView.
     */
    private fun initViewModel() {
        viewModel =
            ViewModelProviders.of(this, EventFragmentViewModelFactory())
                .get(EventViewModel::class.java)
        viewModel.events.observe(viewLifecycleOwner, {
            adapter.submitList(it)
        })
        viewModel.uiState.observe(viewLifecycleOwner, {
            binding.uiState = it
            logger.log("eventUIState = $it")
        })

        // This observer is the completion path for playVideoFromRecordUrl. It always restores
        // touch and dismisses the progress dialog, then either reports that no video was found or
        // starts playback.
        viewModel.liveMediaEventRecordings.observe(viewLifecycleOwner, {
            enableActivity(true)
            appDialog.dismiss()
            if (it.mediaEventRecordings.isEmpty())
                showInfoMessage(getString(R.string.no_video_found))
            else {
                val event = it.event
                val mediaEventRecordings = it.mediaEventRecordings
                startEventPlayback(event, mediaEventRecordings)
            }
        })
    }

    /**
     * In endpoint view both timestamps are 0. In full view they cover the whole of
     * lastSelectedDate in local time.
     */
    private fun loadData() {
        viewModel.loadEvents(
            endpointId, searchText, getStartTimestamp(), getEndTimestamp()
        )
    }

    override fun onResume() {
        super.onResume()
        // This rebinds every visible row when the fragment returns to the foreground.
        adapter.notifyDataSetChanged()
        logger.log("onResume >> endpointId = $endpointId")
    }

    override fun onStart() {
        super.onStart()
        logger.log("onStart")
    }

    private fun readData() {
        endpointId = arguments?.getString("endpointId")
        logger.log("endpointId = $endpointId")
    }

    /**
     * Here the ACL listener is removed, before the view goes away; the view model clears itself.
     */
    override fun onDestroyView() {
        logger.log("onDestroyView()")
        AclEndpointRepo.get().unregisterAclEventListener(aclEventListener)
        super.onDestroyView()
    }

    /**
     * Searches are debounced. Each call cancels any pending timer and schedules a new one, so only
     * a query left unchanged for 2000 ms is fetched. For example, typing "ab" then "abc" within
     * two seconds gives one fetch, for "abc".
     */
    private fun startSearchSubmitTimer() {
        stopSearchSubmitTimer()
        searchSubmitTimer = Timer()
        // The task fires on the Timer's own thread, and the fetch itself is handed to
        // Gui.get().run.
        searchSubmitTimer?.schedule(object : TimerTask() {
            override fun run() {
                Gui.get().run {
                    fetchEventsByQueryText()
                }
            }
        }, SEARCH_SUBMIT_TIME)
    }

    /**
     * This does nothing when no timer is pending.
     */
    private fun stopSearchSubmitTimer() {
        if (searchSubmitTimer != null) {
            searchSubmitTimer!!.cancel()
            searchSubmitTimer = null
        }
    }

    override fun onDestroy() {
        logger.log("onDestroy()")
        stopSearchSubmitTimer()
        InternetConnectivityHook.unRegister(this)
        TenantHandler.get().unRegister(this)
        super.onDestroy()
    }

    /**
     * Pagination is driven by the scroll listener rather than by the adapter.
     */
    private fun initRecyclerView() {
        adapter = EventAdapter()
        adapter.setEventSelectedListener(onEventSelectedListener)
        binding.lEventList.rvEvents.setHasFixedSize(true)
        binding.lEventList.rvEvents.adapter = adapter
        binding.lEventList.rvEvents.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                var layoutManager = binding.lEventList.rvEvents.layoutManager as LinearLayoutManager?
                if (layoutManager != null) {
                    var visibleItemThreshold = 15
                    // More events are requested when fewer than 15 items remain past the last
                    // fully visible row. For example, with 50 items and row 40 fully visible, 50 -
                    // 40 = 10, which is below 15, so a load is requested. The check runs on every
                    // scroll callback.
                    if (adapter.itemCount - layoutManager.findLastCompletelyVisibleItemPosition() < visibleItemThreshold) {
                        viewModel.loadNextSetOfEvents()
                    }
                }
            }
        })
    }

    /**
     * Pulling down refreshes with new events. The swipe control is enabled only when the selected
     * day is today.
     */
    private fun handleSwipeRefreshLayout() {
        binding.lEventList.swipeContainer.setOnRefreshListener {
            viewModel.loadAndRefreshNewEvents()
        }
        viewModel.isLoadingRemoteData.observe(viewLifecycleOwner, {
            logger.log("isLoadingRemoteData $it")
            // The spinner is stopped only when a load finishes and a swipe refresh was in
            // progress.
            if (!it) {
                if (binding.lEventList.swipeContainer.isRefreshing) {
                    binding.lEventList.swipeContainer.isRefreshing = false;
                    // After 200 ms the list scrolls back to the top, so freshly loaded events are
                    // brought into view.
                    HandlerServer.getUiHandler().postDelayed({
                        binding.lEventList.rvEvents.smoothScrollToPosition(0)
                    }, 200)
                }
            }
        })
    }

    /**
     * This replays the last calendar selection and is used when the search text is cleared in full
     * view.
     */
    private fun fetchEventsOfLastSelectedDate() {
        onCalenderDateSelection(lastSelectedCalenderDate)
    }

    /**
     * The list is emptied before the visibility check, so the old day's rows are removed even when
     * no load follows.
     */
    override fun onCalenderDateSelection(date: Date) {
        adapter.postEmptyList()
        if (!isVisible) {
            logger.warning("View is not created!!")
            return
        }
        // The query range is read from lastSelectedDate, which the calendar observer sets before
        // calling here, not from the date argument.
        lastSelectedCalenderDate = date
        viewModel.loadEvents(
            endpointId, searchText, getStartTimestamp(), getEndTimestamp()
        )

        binding.lEventList.swipeContainer.isEnabled = DateUtils.isToday(date.time)
    }

    /**
     * lastSearchQuery is recorded before the connectivity check, so a later empty search reloads
     * the day even if this search ran offline.
     */
    private fun fetchEventsByQueryText() {
        lastSearchQuery = searchText
        val hasInternetConnectivity = ConnectivityUtil.hasInternetConnectivity()
        if (hasInternetConnectivity) {
            // Zero is passed for both bounds, so a search is not limited to the selected day.
            viewModel.loadEvents(
                endpointId, searchText, 0, 0
            )
        } else {
            // With no connection the list is emptied, and the adapter is told that loading is
            // done.
            adapter.submitList(arrayListOf())
            notifyEventsLoaded()
        }
    }

    /**
     * The adapter is notified 200 ms later on the UI handler.
     */
    private fun notifyEventsLoaded() {
        HandlerServer.getUiHandler().postDelayed({
            adapter.notifyEventsLoaded()
        }, 200)
    }

    /**
     * Only recordings whose type is exactly "VIDEO" count. If none match, playback is not started,
     * even when the list is non-empty.
     */
    private fun startEventPlayback(event: Event, mediaEventRecordings: List<SdCardRecording>) {
        var isVideoFound = false;
        var listOfRecordingUrls = ArrayList<String>()
        for (i in 0 until mediaEventRecordings.size) {
            val recording = mediaEventRecordings[i]
            if (recording.type == "VIDEO") {
                isVideoFound = true;
                listOfRecordingUrls.add(recording.url)
            }
        }

        if (isVideoFound) {
            // Only the video URLs are handed to the preloader, but the activity receives the full
            // recordings list as JSON.
            startVideoPrefetching(listOfRecordingUrls)
            var listOfEndpointIds = ArrayList<String>()
            // The string concatenation turns the event's endpointId into a String for a
            // one-element list.
            listOfEndpointIds.add("" + event.endpointId)
            val intent = Intent(context, EventPlaybackV2Activity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("listOfEndpoints", listOfEndpointIds)
            // The recordings and the event are passed as Gson JSON strings, and the playback
            // activity must decode them into the same types.
            intent.putExtra("recordings", Gson().toJson(mediaEventRecordings))
            intent.putExtra("event", Gson().toJson(event))
            requireContext().startActivity(intent)
        } else
            showInfoMessage(getString(R.string.no_video_found))
    }

    private fun startVideoPrefetching(recordingList: java.util.ArrayList<String>) {
        ExoPreLoaderThread.get().postVideosForCaching(recordingList)
    }

    /**
     * Offline, only a message is shown and touch stays enabled. Online, touch is blocked until the
     * liveMediaEventRecordings observer or onCancel runs.
     */
    private fun playVideoFromRecordUrl(event: Event) {
        val internetConnectivity = ConnectivityUtil.hasInternetConnectivity()
        if (internetConnectivity) {
            enableActivity(false)
            showFullScreenProgressDialog(getString(R.string.requesting_video))
            viewModel.callRecordingApiNew(event)
        } else {
            showInfoMessage(getString(R.string.noInternetConnection))
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE stops the whole window from receiving touch events, which keeps further
     * taps from starting a second request while one is in flight.
     */
    private fun enableActivity(isEnabled: Boolean) {
        if (!isEnabled) {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * This returns without showing anything once the fragment is detached from its activity.
     */
    private fun showInfoMessage(message: String) {
        if (activity == null)
            return
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * On reconnect the current day and search are reloaded, unless UserDataManager reports that
     * tenant access is needed.
     */
    override fun onConnectivityChange(isConnected: Boolean) {
        if (isConnected && !isTenantAccessNeeded()) {
            viewModel.loadEvents(
                endpointId, searchText, getStartTimestamp(), getEndTimestamp()
            )
        }
    }

    private fun isTenantAccessNeeded() = UserDataManager.getTenantAccessNeeded()

    /**
     * In endpoint view this returns before touching lastSelectedDate, which is only initialised in
     * full view.
     */
    private fun getEndTimestamp(): Long {
        if (endpointId != null) {
            return 0
        }
        val atEndOfDay = atEndOfDay(lastSelectedDate)
        logger.log("endTimestamp = $atEndOfDay")
        return atEndOfDay
    }

    private fun getStartTimestamp(): Long {
        // The same guard as in getEndTimestamp: lastSelectedDate is uninitialised in endpoint
        // view.
        if (endpointId != null) {
            return 0
        }
        val atStartOfDay = atStartOfDay(lastSelectedDate)
        logger.log("startTimestamp = $atStartOfDay")
        return atStartOfDay
    }


    /**
     * The time is moved to 23:59:59.999 on the same local day. For example, 14:20 on any day
     * becomes 23:59:59.999 of that day.
     */
    private fun atEndOfDay(date: Date): Long {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        return calendar.timeInMillis
    }

    /**
     * The time is moved to 00:00:00.000 local time on the same day, so together with atEndOfDay
     * the whole day is covered.
     */
    private fun atStartOfDay(date: Date): Long {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * Endpoint view hides the calendar and skips all of its setup, leaving lastSelectedDate unset.
     */
    private fun initCalenderView() {
        if (endpointId != null) {
            binding.lCalender.root.visibility = View.GONE
            return
        }
        lastSelectedDate = Date()
        calendar.time = Date()
        currentMonth = calendar.get(Calendar.MONTH)
        currentYear = calendar.get(Calendar.YEAR)
        // This is a zero-based index into the strip, which lists the current month from day 1. The
        // 1st gives 0 and the 15th gives 14.
        val currentDayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1
        val mainSingleRowCalendar =
            binding.lCalender.mainSingleRowCalendar

        // The library asks this object for a layout per item and then binds each item's text.
        mainSingleRowCalendar.calendarViewManager = object : CalendarViewManager {
            override fun setCalendarViewResourceId(
                position: Int,
                date: Date,
                isSelected: Boolean
            ): Int {
                // selected items use their own layout
                return if (isSelected)
                    R.layout.selected_calendar_item
                else {
                    R.layout.calendar_item
                }
            }

            // Each item shows the day number and the three-letter day name of its date.
            override fun bindDataToCalendarView(
                holder: SingleRowCalendarAdapter.CalendarViewHolder,
                date: Date,
                position: Int,
                isSelected: Boolean
            ) {
                holder.itemView.findViewById<TextView>(R.id.tv_date_calendar_item).text =
                    com.michalsvec.singlerowcalendar.utils.DateUtils.getDayNumber(
                        date
                    )
                (holder.itemView.findViewById<TextView>(R.id.tv_day_calendar_item)).text =
                    com.michalsvec.singlerowcalendar.utils.DateUtils.getDay3LettersName(
                        date
                    )
            }

        }
        // using calendar changes observer we can track changes in calendar
        mainSingleRowCalendar.calendarChangesObserver = object : CalendarChangesObserver {
            // Deselection events are ignored. Only a newly selected date updates state and
            // reloads.
            override fun whenSelectionChanged(isSelected: Boolean, position: Int, date: Date) {
                super.whenSelectionChanged(isSelected, position, date)
                if (isSelected) {
                    // This moves the shared calendar cursor. getDates resets its year, month and
                    // day before it builds a list.
                    calendar!!.time = date
                    calendar!!.timeZone = TimeZone.getDefault()
                    lastSelectedDate = date
                    logger.log("UpdateCalender >> $lastSelectedDate")
                    onCalenderDateSelection(date)
                }

            }
        }

        // using calendar selection manager we can decide which item can be selected
        mainSingleRowCalendar.calendarSelectionManager = object : CalendarSelectionManager {
            // Every date in the strip can be selected.
            override fun canBeItemSelected(position: Int, date: Date): Boolean {
                return true
            }
        }

        // This builds the current month's dates and also sets currentMonth and currentYear from
        // the cursor.
        mainSingleRowCalendar.setDates(getDatesOfCurrentMonth())

        // The strip opens three days before today, clamped at the first item. Today as the 10th
        // (index 9) gives 6, and any day up to the 4th gives 0.
        val initialIndex = if (currentDayIndex - 3 > 0)
            currentDayIndex - 3
        else
            0
        mainSingleRowCalendar.initialPositionIndex = initialIndex
        // Future days are not added, but today is included.
        mainSingleRowCalendar
            .futureDaysCount = 0
        mainSingleRowCalendar
            .includeCurrentDate = true
        mainSingleRowCalendar.init()
        singleRowCalendar = mainSingleRowCalendar
        initMonthView()
        initYearView()
        // select the current day
        singleRowCalendar.select(currentDayIndex)
    }

    /**
     * The year spinner offers the current year Y and the two years before it, as [Y-2, Y-1, Y].
     */
    private fun initYearView() {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        yearArray[2] = year
        yearArray[1] = year - 1
        yearArray[0] = year - 2
        val yearAdapter =
            ArrayAdapter(context as Context, R.layout.year_spinner_text, yearArray)
        yearAdapter.setDropDownViewResource(R.layout.year_spinner_dropdown)
        binding.lCalender.calenderMonthYear.yearSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The strip is rebuilt only when a different year is picked. The initial
                // setSelection(2) matches currentYear and is skipped.
                if (currentYear != yearArray[position]) {
                    singleRowCalendar.updateDates(updateYear(position))
                    updateSelectionIfExistsInCurrentDisplayingMonth()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        binding.lCalender.calenderMonthYear.yearSpinner.adapter = yearAdapter
        // Index 2 is the current year, the last entry in yearArray.
        binding.lCalender.calenderMonthYear.yearSpinner.setSelection(2)
    }

    /**
     * Once the strip shows another month or year, the earlier choice stays selected only if it
     * falls inside the shown month.
     */
    private fun updateSelectionIfExistsInCurrentDisplayingMonth() {
        // The day number minus one gives a strip index, and the month minus one lines up with the
        // zero-based currentMonth. The 15th gives index 14.
        val selectionIndex =
            com.michalsvec.singlerowcalendar.utils.DateUtils.getDayNumber(lastSelectedDate).toInt() - 1
        val month =
            com.michalsvec.singlerowcalendar.utils.DateUtils.getMonthNumber(lastSelectedDate).toInt() - 1
        val year = com.michalsvec.singlerowcalendar.utils.DateUtils.getYear(lastSelectedDate).toInt()
        logger.log(
            "month >> $month >> $currentMonth and  $currentYear >> year >> $year >> day is $selectionIndex"
        )
        if (currentMonth == month && currentYear == year) {
            singleRowCalendar.select(selectionIndex)
        }
    }

    /**
     * The spinner positions 0 to 11 match the zero-based Calendar.MONTH values that currentMonth
     * uses.
     */
    private fun initMonthView() {
        val months = arrayOf(
            "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
        )
        val monthAdapter =
            ArrayAdapter(context as Context, R.layout.month_spinner_text, months)
        monthAdapter.setDropDownViewResource(R.layout.month_spinner_dropdown)
        binding.lCalender.calenderMonthYear.monthSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The guard skips the spinner's callback for the month already shown,
                    // including the initial selection made below.
                    if (currentMonth != position) {
                        singleRowCalendar.updateDates(updateMonth(position))
                        updateSelectionIfExistsInCurrentDisplayingMonth()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    logger.log("month no >> not Selected")
                }
            }
        binding.lCalender.calenderMonthYear.monthSpinner.adapter = monthAdapter
        // This local value shadows the field. It reads the cursor, which getDates left inside the
        // current month.
        val currentMonth = calendar[Calendar.MONTH]
        binding.lCalender.calenderMonthYear.monthSpinner.setSelection(currentMonth)
    }

    /**
     * The chosen year is combined with the current month. Both fields feed getDates.
     */
    private fun updateYear(position: Int): List<Date> {
        currentYear = yearArray[position]
        return getDates(ArrayList())
    }

    /**
     * The chosen month is combined with the current year.
     */
    private fun updateMonth(month: Int): List<Date> {
        currentMonth = month
        return getDates(ArrayList())
    }

    /**
     * This takes the month and year from the cursor, which initCalenderView has just set to now.
     */
    private fun getDatesOfCurrentMonth(): List<Date> {
        currentMonth = calendar!!.get(Calendar.MONTH)
        currentYear = calendar!!.get(Calendar.YEAR)
        return getDates(ArrayList())
    }

    /**
     * The list gets every date of currentMonth in currentYear, starting on the 1st. February of a
     * leap year yields 29 dates.
     */
    private fun getDates(list: MutableList<Date>): MutableList<Date> {
        calendar!![Calendar.YEAR] = currentYear
        calendar!![Calendar.MONTH] = currentMonth
        calendar!![Calendar.DAY_OF_MONTH] = 1
        val d = calendar!!.time
        list.add(d)
        // The loop walks day by day until the cursor enters the next month. That first day of the
        // next month is not added.
        while (currentMonth == calendar!![Calendar.MONTH]) {
            calendar!!.add(Calendar.DATE, 1)
            if (calendar!![Calendar.MONTH] == currentMonth) {
                //ignore all the dates of next month
                list.add(calendar!!.time)
            }
        }
        // The cursor steps back one day, to the last day of currentMonth.
        calendar!!.add(Calendar.DATE, -1)
        return list
    }

    /**
     * A blank query is treated as cleared. A non-blank one is debounced through the timer.
     */
    override fun onSearch(query: String?) {
        logger.log("onSearch >> $query")
        searchText = query ?: ""
        // In endpoint view, clearing the query reloads right away, with searchText now empty.
        if (endpointId != null) {
            if (searchText.isNotBlank()) {
                startSearchSubmitTimer()
            } else { //handle searchText Empty
                loadData()
            }
        } else {
            stopSearchSubmitTimer()
            if (searchText.isNotBlank()) {
                startSearchSubmitTimer()
            } else if (lastSearchQuery != "") { //handle searchText Empty
                fetchEventsOfLastSelectedDate()
            }
        }
    }

    /**
     * This runs when the progress dialog is cancelled. It stops the pending recording request and
     * restores touch that playVideoFromRecordUrl blocked.
     */
    override fun onCancel(dialog: DialogInterface?) {
        viewModel.cancelRecordingApiCall()
        enableActivity(true)
    }

    /**
     * In full view the calendar is hidden while the search box is open.
     */
    override fun onSearchStateChange(state: SearchViewState) {
        logger.log("onSearchStateChange >> $state")
        if (endpointId == null) {
            binding.lCalender.root.visibility =
                if (state == SearchViewState.Open)
                    View.GONE
                else
                    View.VISIBLE
        }
    }

    override fun onTenantChanged() {
        logger.log("onTenantChanged >> from >> $lastSelectedTenant >> to >> ${TenantHandler.get().lastSelectedTenant}")
        // Nothing happens when the reported tenant matches the one already loaded.
        if (lastSelectedTenant != TenantHandler.get().lastSelectedTenant) {
            viewModel.clearData()
            loadData()
            // The new tenant is recorded after reloading, so a repeated notification for it is
            // ignored.
            lastSelectedTenant = TenantHandler.get().lastSelectedTenant;
        }
    }
}
