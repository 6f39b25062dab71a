/*
 * Converts between three kinds of key so that the data binding library can build the right binding
 * object for an inflated view: layout resource ids in R.layout, the string tags on inflated root
 * views, and numeric property ids used by bindings. Three static tables drive this.
 * INTERNAL_LAYOUT_ID_LOOKUP folds a resource id into a small dense id, and getDataBinder switches
 * on that id. InnerLayoutIdLookup turns a tag back into a resource id for getLayoutId, and
 * InnerBrLookup turns a property id into its name. All tables are filled once in static
 * initializers and are only read afterwards, so callers need no call order beyond class loading.
 * Layouts and properties not listed here are left to the mapper returned by collectDependencies.
 */
package com.calredor.sampleapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.databinding.AclDetailsUserItemBindingImpl;
import com.calredor.sampleapp.databinding.ActivityAclUsersBindingImpl;
import com.calredor.sampleapp.databinding.ActivityBluetoothPairingDeviceListBindingImpl;
import com.calredor.sampleapp.databinding.ActivityCameraOnboradHalfScreenBindingImpl;
import com.calredor.sampleapp.databinding.ActivityDashboardBindingImpl;
import com.calredor.sampleapp.databinding.ActivityDeviceDetailsBindingImpl;
import com.calredor.sampleapp.databinding.ActivityEventPlaybackV2BindingImpl;
import com.calredor.sampleapp.databinding.ActivityEventPlaybackV2ToolbarBindingImpl;
import com.calredor.sampleapp.databinding.ActivityLiveViewV2BindingImpl;
import com.calredor.sampleapp.databinding.ActivityLiveViewV2ToolbarBindingImpl;
import com.calredor.sampleapp.databinding.ActivityLoginBindingImpl;
import com.calredor.sampleapp.databinding.ActivityOnboardOptionBindingImpl;
import com.calredor.sampleapp.databinding.ActivityProfileBindingImpl;
import com.calredor.sampleapp.databinding.ActivitySplashScreenBindingImpl;
import com.calredor.sampleapp.databinding.ActivityStream101BindingImpl;
import com.calredor.sampleapp.databinding.ActivityStream102BindingImpl;
import com.calredor.sampleapp.databinding.ActivityStream103BindingImpl;
import com.calredor.sampleapp.databinding.ActivityTenantBindingImpl;
import com.calredor.sampleapp.databinding.AppInfoDrawerBindingImpl;
import com.calredor.sampleapp.databinding.BluetoothCameraListSingleItemDeepBlueBindingImpl;
import com.calredor.sampleapp.databinding.CalendarMonthYearBindingImpl;
import com.calredor.sampleapp.databinding.CameraListItemBindingImpl;
import com.calredor.sampleapp.databinding.DeviceDetailsDescriptionLayoutBindingImpl;
import com.calredor.sampleapp.databinding.EditDeviceInfoDrawerBindingImpl;
import com.calredor.sampleapp.databinding.EventFragmentBindingImpl;
import com.calredor.sampleapp.databinding.EventListSingleItemBindingImpl;
import com.calredor.sampleapp.databinding.EventListSingleItemBindingW600dpPortImpl;
import com.calredor.sampleapp.databinding.FragmentAccelerometerCanbusBindingImpl;
import com.calredor.sampleapp.databinding.FragmentAclUsersBindingImpl;
import com.calredor.sampleapp.databinding.FragmentCameraBindingImpl;
import com.calredor.sampleapp.databinding.FragmentOnBoardDetailsBindingImpl;
import com.calredor.sampleapp.databinding.FragmentOnboardLayoutBindingImpl;
import com.calredor.sampleapp.databinding.FragmentPairingAppManualBindingImpl;
import com.calredor.sampleapp.databinding.FragmentPairingOptionsBindingImpl;
import com.calredor.sampleapp.databinding.FragmentSensorMapBindingImpl;
import com.calredor.sampleapp.databinding.LayoutCalenderBindingImpl;
import com.calredor.sampleapp.databinding.LayoutCameraLoadingBindingImpl;
import com.calredor.sampleapp.databinding.LayoutDeviceDetailsDrawerBindingImpl;
import com.calredor.sampleapp.databinding.LayoutDrawerManageDeviceBindingImpl;
import com.calredor.sampleapp.databinding.LayoutDrawerNavigationContentBindingImpl;
import com.calredor.sampleapp.databinding.LayoutEventListBindingImpl;
import com.calredor.sampleapp.databinding.LayoutEventLoadingBindingImpl;
import com.calredor.sampleapp.databinding.LayoutEventPlayerDataLoadingBindingImpl;
import com.calredor.sampleapp.databinding.LayoutIcCameraBindingImpl;
import com.calredor.sampleapp.databinding.LayoutIcCameraLargeBindingImpl;
import com.calredor.sampleapp.databinding.LayoutNoEventBindingImpl;
import com.calredor.sampleapp.databinding.LayoutNoInternetBindingImpl;
import com.calredor.sampleapp.databinding.LayoutPlayerviewDrawviewContainerBindingImpl;
import com.calredor.sampleapp.databinding.LayoutWifiChooseDialogBindingImpl;
import com.calredor.sampleapp.databinding.LayoutWifiInputBindingImpl;
import com.calredor.sampleapp.databinding.LayoutWifiInputPasswordBindingImpl;
import com.calredor.sampleapp.databinding.LayoutWifiListBindingImpl;
import com.calredor.sampleapp.databinding.ManualRecordProgressBindingImpl;
import com.calredor.sampleapp.databinding.ManualRecordSuccessErrorBindingImpl;
import com.calredor.sampleapp.databinding.PlaybackSideNavigationControllerBindingImpl;
import com.calredor.sampleapp.databinding.SearchViewLayoutBindingImpl;
import com.calredor.sampleapp.databinding.TenantFragmentBindingImpl;
import com.calredor.sampleapp.databinding.TenantListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup here is keyed by a resource id, a tag or a property id, and returns 0 or null for
 * an unknown key instead of throwing, so a caller can try this mapper and then its dependencies.
 * The only exceptions come from getDataBinder, when a known layout's root view has no tag or has a
 * tag that names no variant of that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The dense ids run from 1 to 57 with no gaps. They start at 1, not 0, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder treats 0 as a layout this
   * class does not know, so no constant may ever be 0. A new layout takes the next free number and
   * needs a matching put, switch case and tag entry, all kept in step.
   */
  private static final int LAYOUT_ACLDETAILSUSERITEM = 1;

  private static final int LAYOUT_ACTIVITYACLUSERS = 2;

  private static final int LAYOUT_ACTIVITYBLUETOOTHPAIRINGDEVICELIST = 3;

  private static final int LAYOUT_ACTIVITYCAMERAONBORADHALFSCREEN = 4;

  private static final int LAYOUT_ACTIVITYDASHBOARD = 5;

  private static final int LAYOUT_ACTIVITYDEVICEDETAILS = 6;

  private static final int LAYOUT_ACTIVITYEVENTPLAYBACKV2 = 7;

  private static final int LAYOUT_ACTIVITYEVENTPLAYBACKV2TOOLBAR = 8;

  private static final int LAYOUT_ACTIVITYLIVEVIEWV2 = 9;

  private static final int LAYOUT_ACTIVITYLIVEVIEWV2TOOLBAR = 10;

  private static final int LAYOUT_ACTIVITYLOGIN = 11;

  private static final int LAYOUT_ACTIVITYONBOARDOPTION = 12;

  private static final int LAYOUT_ACTIVITYPROFILE = 13;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 14;

  private static final int LAYOUT_ACTIVITYSTREAM101 = 15;

  private static final int LAYOUT_ACTIVITYSTREAM102 = 16;

  private static final int LAYOUT_ACTIVITYSTREAM103 = 17;

  private static final int LAYOUT_ACTIVITYTENANT = 18;

  private static final int LAYOUT_APPINFODRAWER = 19;

  private static final int LAYOUT_BLUETOOTHCAMERALISTSINGLEITEMDEEPBLUE = 20;

  private static final int LAYOUT_CALENDARMONTHYEAR = 21;

  private static final int LAYOUT_CAMERALISTITEM = 22;

  private static final int LAYOUT_DEVICEDETAILSDESCRIPTIONLAYOUT = 23;

  private static final int LAYOUT_EDITDEVICEINFODRAWER = 24;

  private static final int LAYOUT_EVENTFRAGMENT = 25;

  /**
   * One dense id serves both event_list_single_item variants. The view tag, not this number,
   * decides between the default binding class and the w600dp-port one.
   */
  private static final int LAYOUT_EVENTLISTSINGLEITEM = 26;

  private static final int LAYOUT_FRAGMENTACCELEROMETERCANBUS = 27;

  private static final int LAYOUT_FRAGMENTACLUSERS = 28;

  private static final int LAYOUT_FRAGMENTCAMERA = 29;

  private static final int LAYOUT_FRAGMENTONBOARDDETAILS = 30;

  private static final int LAYOUT_FRAGMENTONBOARDLAYOUT = 31;

  private static final int LAYOUT_FRAGMENTPAIRINGAPPMANUAL = 32;

  private static final int LAYOUT_FRAGMENTPAIRINGOPTIONS = 33;

  private static final int LAYOUT_FRAGMENTSENSORMAP = 34;

  private static final int LAYOUT_LAYOUTCALENDER = 35;

  private static final int LAYOUT_LAYOUTCAMERALOADING = 36;

  private static final int LAYOUT_LAYOUTDEVICEDETAILSDRAWER = 37;

  private static final int LAYOUT_LAYOUTDRAWERMANAGEDEVICE = 38;

  private static final int LAYOUT_LAYOUTDRAWERNAVIGATIONCONTENT = 39;

  private static final int LAYOUT_LAYOUTEVENTLIST = 40;

  private static final int LAYOUT_LAYOUTEVENTLOADING = 41;

  private static final int LAYOUT_LAYOUTEVENTPLAYERDATALOADING = 42;

  private static final int LAYOUT_LAYOUTICCAMERA = 43;

  private static final int LAYOUT_LAYOUTICCAMERALARGE = 44;

  private static final int LAYOUT_LAYOUTNOEVENT = 45;

  private static final int LAYOUT_LAYOUTNOINTERNET = 46;

  private static final int LAYOUT_LAYOUTPLAYERVIEWDRAWVIEWCONTAINER = 47;

  private static final int LAYOUT_LAYOUTWIFICHOOSEDIALOG = 48;

  private static final int LAYOUT_LAYOUTWIFIINPUT = 49;

  private static final int LAYOUT_LAYOUTWIFIINPUTPASSWORD = 50;

  private static final int LAYOUT_LAYOUTWIFILIST = 51;

  private static final int LAYOUT_MANUALRECORDPROGRESS = 52;

  private static final int LAYOUT_MANUALRECORDSUCCESSERROR = 53;

  private static final int LAYOUT_PLAYBACKSIDENAVIGATIONCONTROLLER = 54;

  private static final int LAYOUT_SEARCHVIEWLAYOUT = 55;

  private static final int LAYOUT_TENANTFRAGMENT = 56;

  /**
   * The highest dense id equals the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP below, so
   * that table holds every entry without having to grow.
   */
  private static final int LAYOUT_TENANTLISTITEM = 57;

  /**
   * Keys are R.layout resource ids and values are the dense LAYOUT_ constants above. Resource ids
   * are arbitrary large ints, so they are folded into the range 1 to 57 before the switch in
   * getDataBinder. The capacity of 57 is only a starting size; a table with more entries still
   * works, it just grows.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(57);

  static {
    // Each put pairs one layout resource with its dense id. For example, R.layout.activity_login
    // lands on 11 and R.layout.tenant_list_item on 57. A layout missing from this block is
    // invisible to getDataBinder even if its switch case exists, because the lookup returns 0 and
    // the switch is never reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acl_details_user_item, LAYOUT_ACLDETAILSUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_acl_users, LAYOUT_ACTIVITYACLUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bluetooth_pairing_device_list, LAYOUT_ACTIVITYBLUETOOTHPAIRINGDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_onborad_half_screen, LAYOUT_ACTIVITYCAMERAONBORADHALFSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_details, LAYOUT_ACTIVITYDEVICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_playback_v2, LAYOUT_ACTIVITYEVENTPLAYBACKV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_playback_v2_toolbar, LAYOUT_ACTIVITYEVENTPLAYBACKV2TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_view_v2, LAYOUT_ACTIVITYLIVEVIEWV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_view_v2_toolbar, LAYOUT_ACTIVITYLIVEVIEWV2TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboard_option, LAYOUT_ACTIVITYONBOARDOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stream_101, LAYOUT_ACTIVITYSTREAM101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stream_102, LAYOUT_ACTIVITYSTREAM102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stream_103, LAYOUT_ACTIVITYSTREAM103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tenant, LAYOUT_ACTIVITYTENANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_info_drawer, LAYOUT_APPINFODRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bluetooth_camera_list_single_item_deep_blue, LAYOUT_BLUETOOTHCAMERALISTSINGLEITEMDEEPBLUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_month_year, LAYOUT_CALENDARMONTHYEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_list_item, LAYOUT_CAMERALISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_details_description_layout, LAYOUT_DEVICEDETAILSDESCRIPTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_device_info_drawer, LAYOUT_EDITDEVICEINFODRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_fragment, LAYOUT_EVENTFRAGMENT);
    // Only one entry exists for this layout even though two variants are handled in getDataBinder,
    // because both variants are reached through the same R.layout.event_list_single_item id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_list_single_item, LAYOUT_EVENTLISTSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_accelerometer_canbus, LAYOUT_FRAGMENTACCELEROMETERCANBUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_acl_users, LAYOUT_FRAGMENTACLUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera, LAYOUT_FRAGMENTCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_on_board_details, LAYOUT_FRAGMENTONBOARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboard_layout, LAYOUT_FRAGMENTONBOARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pairing_app_manual, LAYOUT_FRAGMENTPAIRINGAPPMANUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pairing_options, LAYOUT_FRAGMENTPAIRINGOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sensor_map, LAYOUT_FRAGMENTSENSORMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_calender, LAYOUT_LAYOUTCALENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_camera_loading, LAYOUT_LAYOUTCAMERALOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_device_details_drawer, LAYOUT_LAYOUTDEVICEDETAILSDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_drawer_manage_device, LAYOUT_LAYOUTDRAWERMANAGEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_drawer_navigation_content, LAYOUT_LAYOUTDRAWERNAVIGATIONCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_event_list, LAYOUT_LAYOUTEVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_event_loading, LAYOUT_LAYOUTEVENTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_event_player_data_loading, LAYOUT_LAYOUTEVENTPLAYERDATALOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ic_camera, LAYOUT_LAYOUTICCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ic_camera_large, LAYOUT_LAYOUTICCAMERALARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_event, LAYOUT_LAYOUTNOEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_internet, LAYOUT_LAYOUTNOINTERNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_playerview_drawview_container, LAYOUT_LAYOUTPLAYERVIEWDRAWVIEWCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_wifi_choose_dialog, LAYOUT_LAYOUTWIFICHOOSEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_wifi_input, LAYOUT_LAYOUTWIFIINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_wifi_input_password, LAYOUT_LAYOUTWIFIINPUTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_wifi_list, LAYOUT_LAYOUTWIFILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manual_record_progress, LAYOUT_MANUALRECORDPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manual_record_success_error, LAYOUT_MANUALRECORDSUCCESSERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playback_side_navigation_controller, LAYOUT_PLAYBACKSIDENAVIGATIONCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_view_layout, LAYOUT_SEARCHVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tenant_fragment, LAYOUT_TENANTFRAGMENT);
    // Last put; the table now holds 57 entries, one for each LAYOUT_ constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tenant_list_item, LAYOUT_TENANTLISTITEM);
  }

  /**
   * Builds the binding for a layout inflated into a single root view. Take
   * R.layout.activity_login: the lookup gives 11, the LAYOUT_ACTIVITYLOGIN case checks that the
   * tag equals "layout/activity_login_0", and it then constructs ActivityLoginBindingImpl from the
   * same component and view. An id not in the table yields null, so the library can ask another
   * mapper. A known id with a null tag throws RuntimeException, and one with an unexpected tag
   * throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 here rather than an exception, and the next check relies on
    // that.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only thing that tells apart files sharing one resource id, because it names
      // the resource folder as well as the file, as in
      // "layout-w600dp-port/event_list_single_item_0".
      final Object tag = view.getTag();
      // Only reached for layouts listed in the table, so a tag-less root view of an unlisted
      // layout still returns null rather than failing.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every dense id from 1 to 57 has a case, and each case either returns a binding or throws,
      // so control never leaves this switch normally. A null result from this method can therefore
      // only mean an unknown layoutId.
      switch(localizedLayoutId) {
        case  LAYOUT_ACLDETAILSUSERITEM: {
          // The comparison calls equals on the string literal, so a tag of any type is accepted as
          // input; a tag that is not an equal String just fails to match, and the case throws.
          if ("layout/acl_details_user_item_0".equals(tag)) {
            // The component and view are passed on unchanged; this class keeps no reference to the
            // binding it creates, so each call builds a new object.
            return new AclDetailsUserItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acl_details_user_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACLUSERS: {
          if ("layout/activity_acl_users_0".equals(tag)) {
            return new ActivityAclUsersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_acl_users is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLUETOOTHPAIRINGDEVICELIST: {
          if ("layout/activity_bluetooth_pairing_device_list_0".equals(tag)) {
            return new ActivityBluetoothPairingDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bluetooth_pairing_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERAONBORADHALFSCREEN: {
          if ("layout/activity_camera_onborad_half_screen_0".equals(tag)) {
            return new ActivityCameraOnboradHalfScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_onborad_half_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDASHBOARD: {
          if ("layout/activity_dashboard_0".equals(tag)) {
            return new ActivityDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEDETAILS: {
          if ("layout/activity_device_details_0".equals(tag)) {
            return new ActivityDeviceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTPLAYBACKV2: {
          if ("layout/activity_event_playback_v2_0".equals(tag)) {
            return new ActivityEventPlaybackV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_playback_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTPLAYBACKV2TOOLBAR: {
          if ("layout/activity_event_playback_v2_toolbar_0".equals(tag)) {
            return new ActivityEventPlaybackV2ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_playback_v2_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEVIEWV2: {
          if ("layout/activity_live_view_v2_0".equals(tag)) {
            return new ActivityLiveViewV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_view_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEVIEWV2TOOLBAR: {
          if ("layout/activity_live_view_v2_toolbar_0".equals(tag)) {
            return new ActivityLiveViewV2ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_view_v2_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDOPTION: {
          if ("layout/activity_onboard_option_0".equals(tag)) {
            return new ActivityOnboardOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboard_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHSCREEN: {
          if ("layout/activity_splash_screen_0".equals(tag)) {
            return new ActivitySplashScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTREAM101: {
          if ("layout/activity_stream_101_0".equals(tag)) {
            return new ActivityStream101BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stream_101 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTREAM102: {
          if ("layout/activity_stream_102_0".equals(tag)) {
            return new ActivityStream102BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stream_102 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTREAM103: {
          if ("layout/activity_stream_103_0".equals(tag)) {
            return new ActivityStream103BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stream_103 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTENANT: {
          if ("layout/activity_tenant_0".equals(tag)) {
            return new ActivityTenantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tenant is invalid. Received: " + tag);
        }
        case  LAYOUT_APPINFODRAWER: {
          if ("layout/app_info_drawer_0".equals(tag)) {
            return new AppInfoDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_info_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_BLUETOOTHCAMERALISTSINGLEITEMDEEPBLUE: {
          if ("layout/bluetooth_camera_list_single_item_deep_blue_0".equals(tag)) {
            return new BluetoothCameraListSingleItemDeepBlueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bluetooth_camera_list_single_item_deep_blue is invalid. Received: " + tag);
        }
        case  LAYOUT_CALENDARMONTHYEAR: {
          if ("layout/calendar_month_year_0".equals(tag)) {
            return new CalendarMonthYearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for calendar_month_year is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMERALISTITEM: {
          if ("layout/camera_list_item_0".equals(tag)) {
            return new CameraListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEDETAILSDESCRIPTIONLAYOUT: {
          if ("layout/device_details_description_layout_0".equals(tag)) {
            return new DeviceDetailsDescriptionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_details_description_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITDEVICEINFODRAWER: {
          if ("layout/edit_device_info_drawer_0".equals(tag)) {
            return new EditDeviceInfoDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_device_info_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTFRAGMENT: {
          if ("layout/event_fragment_0".equals(tag)) {
            return new EventFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for event_fragment is invalid. Received: " + tag);
        }
        // This case accepts two tags, tried in order: the default folder first, then the
        // w600dp-port folder, each bound to its own implementation class. Which file was inflated
        // depends on the device configuration at inflation time, so the same layout id must accept
        // both.
        case  LAYOUT_EVENTLISTSINGLEITEM: {
          if ("layout/event_list_single_item_0".equals(tag)) {
            return new EventListSingleItemBindingImpl(component, view);
          }
          // Matches only the exact folder string, so any other qualified folder for this layout
          // would reach the throw below.
          if ("layout-w600dp-port/event_list_single_item_0".equals(tag)) {
            return new EventListSingleItemBindingW600dpPortImpl(component, view);
          }
          // Reached only when the tag names neither variant. The message includes the received tag
          // so the failure shows which file the view came from.
          throw new IllegalArgumentException("The tag for event_list_single_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCELEROMETERCANBUS: {
          if ("layout/fragment_accelerometer_canbus_0".equals(tag)) {
            return new FragmentAccelerometerCanbusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_accelerometer_canbus is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACLUSERS: {
          if ("layout/fragment_acl_users_0".equals(tag)) {
            return new FragmentAclUsersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_acl_users is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERA: {
          if ("layout/fragment_camera_0".equals(tag)) {
            return new FragmentCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDDETAILS: {
          if ("layout/fragment_on_board_details_0".equals(tag)) {
            return new FragmentOnBoardDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_board_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDLAYOUT: {
          if ("layout/fragment_onboard_layout_0".equals(tag)) {
            return new FragmentOnboardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboard_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAIRINGAPPMANUAL: {
          if ("layout/fragment_pairing_app_manual_0".equals(tag)) {
            return new FragmentPairingAppManualBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pairing_app_manual is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAIRINGOPTIONS: {
          if ("layout/fragment_pairing_options_0".equals(tag)) {
            return new FragmentPairingOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pairing_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENSORMAP: {
          if ("layout/fragment_sensor_map_0".equals(tag)) {
            return new FragmentSensorMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sensor_map is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCALENDER: {
          if ("layout/layout_calender_0".equals(tag)) {
            return new LayoutCalenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_calender is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCAMERALOADING: {
          if ("layout/layout_camera_loading_0".equals(tag)) {
            return new LayoutCameraLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_camera_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDEVICEDETAILSDRAWER: {
          if ("layout/layout_device_details_drawer_0".equals(tag)) {
            return new LayoutDeviceDetailsDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_device_details_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDRAWERMANAGEDEVICE: {
          if ("layout/layout_drawer_manage_device_0".equals(tag)) {
            return new LayoutDrawerManageDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_drawer_manage_device is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDRAWERNAVIGATIONCONTENT: {
          if ("layout/layout_drawer_navigation_content_0".equals(tag)) {
            return new LayoutDrawerNavigationContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_drawer_navigation_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEVENTLIST: {
          if ("layout/layout_event_list_0".equals(tag)) {
            return new LayoutEventListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_event_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEVENTLOADING: {
          if ("layout/layout_event_loading_0".equals(tag)) {
            return new LayoutEventLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_event_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEVENTPLAYERDATALOADING: {
          if ("layout/layout_event_player_data_loading_0".equals(tag)) {
            return new LayoutEventPlayerDataLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_event_player_data_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTICCAMERA: {
          if ("layout/layout_ic_camera_0".equals(tag)) {
            return new LayoutIcCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ic_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTICCAMERALARGE: {
          if ("layout/layout_ic_camera_large_0".equals(tag)) {
            return new LayoutIcCameraLargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ic_camera_large is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOEVENT: {
          if ("layout/layout_no_event_0".equals(tag)) {
            return new LayoutNoEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_event is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOINTERNET: {
          if ("layout/layout_no_internet_0".equals(tag)) {
            return new LayoutNoInternetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_internet is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPLAYERVIEWDRAWVIEWCONTAINER: {
          if ("layout/layout_playerview_drawview_container_0".equals(tag)) {
            return new LayoutPlayerviewDrawviewContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_playerview_drawview_container is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWIFICHOOSEDIALOG: {
          if ("layout/layout_wifi_choose_dialog_0".equals(tag)) {
            return new LayoutWifiChooseDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_wifi_choose_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWIFIINPUT: {
          if ("layout/layout_wifi_input_0".equals(tag)) {
            return new LayoutWifiInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_wifi_input is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWIFIINPUTPASSWORD: {
          if ("layout/layout_wifi_input_password_0".equals(tag)) {
            return new LayoutWifiInputPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_wifi_input_password is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWIFILIST: {
          if ("layout/layout_wifi_list_0".equals(tag)) {
            return new LayoutWifiListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_wifi_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MANUALRECORDPROGRESS: {
          if ("layout/manual_record_progress_0".equals(tag)) {
            return new ManualRecordProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for manual_record_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_MANUALRECORDSUCCESSERROR: {
          if ("layout/manual_record_success_error_0".equals(tag)) {
            return new ManualRecordSuccessErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for manual_record_success_error is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYBACKSIDENAVIGATIONCONTROLLER: {
          if ("layout/playback_side_navigation_controller_0".equals(tag)) {
            return new PlaybackSideNavigationControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for playback_side_navigation_controller is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHVIEWLAYOUT: {
          if ("layout/search_view_layout_0".equals(tag)) {
            return new SearchViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TENANTFRAGMENT: {
          if ("layout/tenant_fragment_0".equals(tag)) {
            return new TenantFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tenant_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TENANTLISTITEM: {
          if ("layout/tenant_list_item_0".equals(tag)) {
            return new TenantListItemBindingImpl(component, view);
          }
          // Last case; the dense ids 1 through 57 are all covered, one case per constant.
          throw new IllegalArgumentException("The tag for tenant_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every listed id
    // either returns or throws inside the switch.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views; only the first view's tag is checked.
   * Its switch lists no case, so for every layout known here it returns null once the tag is
   * confirmed present. It throws RuntimeException when views[0] has no tag, and returns null for
   * unknown layout ids.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Guards the views[0] read below; a null or empty array yields null before any table lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same folding as in the single-view overload, giving 0 for layouts that are not listed.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag back to its R.layout id through InnerLayoutIdLookup. Both a null tag and
   * an unknown tag give 0, so a caller can treat 0 as "not a layout of this mapper". Both
   * "layout/event_list_single_item_0" and "layout-w600dp-port/event_list_single_item_0" return
   * R.layout.event_list_single_item.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, so the null test on the next line must come
    // before unboxing. Without it, an unknown tag would raise a NullPointerException instead of
    // returning 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a property id into its name; for example, 13 gives "clickListener" and 0 gives "_all".
   * SparseArray.get returns null for keys it does not hold, here anything below 0 or above 75, and
   * that null goes straight back to the caller without a fallback.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers the library should also consult, here a single one from the base
   * adapters package. Layouts and property ids this class does not list can still be resolved
   * there. A new list and a new mapper instance are built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written with its full package name because its simple name is the same as this class's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the property-id table in a nested static class. Under Java's rules for initializing
   * nested classes, the table is built on the first use of convertBrIdToString, not when the outer
   * class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 76 matches the ids 0 to 75 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(76);

    static {
      // Key 0 holds "_all". Ids 1 to 75 follow the sort order of the names, with capitals sorting
      // before lower case, so triggerVisibility at 65 comes before triggers at 66, and userID at
      // 70 before userListVisibility at 71.
      sKeys.put(0, "_all");
      sKeys.put(1, "aclEndpoint");
      sKeys.put(2, "aiContainerDetails");
      sKeys.put(3, "aiContainerName");
      sKeys.put(4, "aiContainerNameVisibility");
      sKeys.put(5, "aiContainerVersion");
      sKeys.put(6, "aiContainerVersionVisibility");
      sKeys.put(7, "aiContainerVisibility");
      sKeys.put(8, "camera");
      sKeys.put(9, "cameraApplicationVersion");
      sKeys.put(10, "cameraApplicationVersionVisibility");
      sKeys.put(11, "canBusFirmwareVersion");
      sKeys.put(12, "canBusFirmwareVersionVisibility");
      sKeys.put(13, "clickListener");
      sKeys.put(14, "currentConnectionData");
      sKeys.put(15, "currentConnectionTypeData");
      sKeys.put(16, "currentFrameRateData");
      sKeys.put(17, "currentLatencyData");
      sKeys.put(18, "currentPacketReceivedData");
      sKeys.put(19, "currentQualityLevel");
      sKeys.put(20, "currentReceiverQualityData");
      sKeys.put(21, "currentTransferRateData");
      sKeys.put(22, "defaultToolbarVisibility");
      sKeys.put(23, "deviceDetails");
      sKeys.put(24, "deviceDetailsInfoEmptyPageVisibility");
      sKeys.put(25, "deviceDetailsInfoVisibility");
      sKeys.put(26, "deviceInfo");
      sKeys.put(27, "endpointId");
      sKeys.put(28, "endpointInfo");
      sKeys.put(29, "endpointLabel");
      sKeys.put(30, "endpointType");
      sKeys.put(31, "event");
      sKeys.put(32, "formattedRoleToString");
      sKeys.put(33, "inSelectionMode");
      sKeys.put(34, "isFullView");
      sKeys.put(35, "loginTypeText");
      sKeys.put(36, "lteModemFirmwareVersion");
      sKeys.put(37, "lteModemFirmwareVersionVisibility");
      sKeys.put(38, "multipleStreamingEndPointCount");
      sKeys.put(39, "multipleStreamingToolbarVisibility");
      sKeys.put(40, "name");
      sKeys.put(41, "nameVisibility");
      sKeys.put(42, "oemImageVersion");
      sKeys.put(43, "oemImageVersionVisibility");
      sKeys.put(44, "peerRole");
      sKeys.put(45, "serviceRegion");
      sKeys.put(46, "showEmptyStreamListVisibility");
      sKeys.put(47, "showStreamListVisibility");
      sKeys.put(48, "softwareVersionDetails");
      sKeys.put(49, "softwareVersionDetailsVisibility");
      sKeys.put(50, "state");
      sKeys.put(51, "streamDuration");
      sKeys.put(52, "streamSource");
      sKeys.put(53, "streamStatInfo");
      sKeys.put(54, "streamTransitionState");
      sKeys.put(55, "streamingViewVisibility");
      sKeys.put(56, "supportingApplicationVersion");
      sKeys.put(57, "supportingApplicationVersionVisibility");
      sKeys.put(58, "systemImageVersion");
      sKeys.put(59, "systemImageVersionVisibility");
      sKeys.put(60, "tenantInfo");
      sKeys.put(61, "tenantName");
      sKeys.put(62, "textStream");
      sKeys.put(63, "toolbarTitle");
      sKeys.put(64, "totalSelected");
      sKeys.put(65, "triggerVisibility");
      sKeys.put(66, "triggers");
      sKeys.put(67, "triggersList");
      sKeys.put(68, "uiState");
      sKeys.put(69, "user");
      sKeys.put(70, "userID");
      sKeys.put(71, "userListVisibility");
      sKeys.put(72, "userName");
      sKeys.put(73, "versionNumber");
      sKeys.put(74, "versionNumberVisibility");
      // Highest id in the table; a lookup of 76 or more returns null.
      sKeys.put(75, "viewType");
    }
  }

  /**
   * Reverse table from tag string to resource id. Like InnerBrLookup, it is built on first use,
   * here by getLayoutId. Its 58 entries are one more than the 57 layouts because
   * event_list_single_item contributes two tags.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(58);

    static {
      // Each key follows the pattern folder/file_0 and is the same string that getDataBinder
      // compares against. A tag accepted there needs the same entry here for getLayoutId to
      // resolve it, or it returns 0.
      sKeys.put("layout/acl_details_user_item_0", R.layout.acl_details_user_item);
      sKeys.put("layout/activity_acl_users_0", R.layout.activity_acl_users);
      sKeys.put("layout/activity_bluetooth_pairing_device_list_0", R.layout.activity_bluetooth_pairing_device_list);
      sKeys.put("layout/activity_camera_onborad_half_screen_0", R.layout.activity_camera_onborad_half_screen);
      sKeys.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
      sKeys.put("layout/activity_device_details_0", R.layout.activity_device_details);
      sKeys.put("layout/activity_event_playback_v2_0", R.layout.activity_event_playback_v2);
      sKeys.put("layout/activity_event_playback_v2_toolbar_0", R.layout.activity_event_playback_v2_toolbar);
      sKeys.put("layout/activity_live_view_v2_0", R.layout.activity_live_view_v2);
      sKeys.put("layout/activity_live_view_v2_toolbar_0", R.layout.activity_live_view_v2_toolbar);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_onboard_option_0", R.layout.activity_onboard_option);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_splash_screen_0", R.layout.activity_splash_screen);
      sKeys.put("layout/activity_stream_101_0", R.layout.activity_stream_101);
      sKeys.put("layout/activity_stream_102_0", R.layout.activity_stream_102);
      sKeys.put("layout/activity_stream_103_0", R.layout.activity_stream_103);
      sKeys.put("layout/activity_tenant_0", R.layout.activity_tenant);
      sKeys.put("layout/app_info_drawer_0", R.layout.app_info_drawer);
      sKeys.put("layout/bluetooth_camera_list_single_item_deep_blue_0", R.layout.bluetooth_camera_list_single_item_deep_blue);
      sKeys.put("layout/calendar_month_year_0", R.layout.calendar_month_year);
      sKeys.put("layout/camera_list_item_0", R.layout.camera_list_item);
      sKeys.put("layout/device_details_description_layout_0", R.layout.device_details_description_layout);
      sKeys.put("layout/edit_device_info_drawer_0", R.layout.edit_device_info_drawer);
      sKeys.put("layout/event_fragment_0", R.layout.event_fragment);
      sKeys.put("layout/event_list_single_item_0", R.layout.event_list_single_item);
      // Two keys share one value, so getLayoutId cannot report which variant was inflated; only
      // getDataBinder tells them apart, by comparing the tag itself.
      sKeys.put("layout-w600dp-port/event_list_single_item_0", R.layout.event_list_single_item);
      sKeys.put("layout/fragment_accelerometer_canbus_0", R.layout.fragment_accelerometer_canbus);
      sKeys.put("layout/fragment_acl_users_0", R.layout.fragment_acl_users);
      sKeys.put("layout/fragment_camera_0", R.layout.fragment_camera);
      sKeys.put("layout/fragment_on_board_details_0", R.layout.fragment_on_board_details);
      sKeys.put("layout/fragment_onboard_layout_0", R.layout.fragment_onboard_layout);
      sKeys.put("layout/fragment_pairing_app_manual_0", R.layout.fragment_pairing_app_manual);
      sKeys.put("layout/fragment_pairing_options_0", R.layout.fragment_pairing_options);
      sKeys.put("layout/fragment_sensor_map_0", R.layout.fragment_sensor_map);
      sKeys.put("layout/layout_calender_0", R.layout.layout_calender);
      sKeys.put("layout/layout_camera_loading_0", R.layout.layout_camera_loading);
      sKeys.put("layout/layout_device_details_drawer_0", R.layout.layout_device_details_drawer);
      sKeys.put("layout/layout_drawer_manage_device_0", R.layout.layout_drawer_manage_device);
      sKeys.put("layout/layout_drawer_navigation_content_0", R.layout.layout_drawer_navigation_content);
      sKeys.put("layout/layout_event_list_0", R.layout.layout_event_list);
      sKeys.put("layout/layout_event_loading_0", R.layout.layout_event_loading);
      sKeys.put("layout/layout_event_player_data_loading_0", R.layout.layout_event_player_data_loading);
      sKeys.put("layout/layout_ic_camera_0", R.layout.layout_ic_camera);
      sKeys.put("layout/layout_ic_camera_large_0", R.layout.layout_ic_camera_large);
      sKeys.put("layout/layout_no_event_0", R.layout.layout_no_event);
      sKeys.put("layout/layout_no_internet_0", R.layout.layout_no_internet);
      sKeys.put("layout/layout_playerview_drawview_container_0", R.layout.layout_playerview_drawview_container);
      sKeys.put("layout/layout_wifi_choose_dialog_0", R.layout.layout_wifi_choose_dialog);
      sKeys.put("layout/layout_wifi_input_0", R.layout.layout_wifi_input);
      sKeys.put("layout/layout_wifi_input_password_0", R.layout.layout_wifi_input_password);
      sKeys.put("layout/layout_wifi_list_0", R.layout.layout_wifi_list);
      sKeys.put("layout/manual_record_progress_0", R.layout.manual_record_progress);
      sKeys.put("layout/manual_record_success_error_0", R.layout.manual_record_success_error);
      sKeys.put("layout/playback_side_navigation_controller_0", R.layout.playback_side_navigation_controller);
      sKeys.put("layout/search_view_layout_0", R.layout.search_view_layout);
      sKeys.put("layout/tenant_fragment_0", R.layout.tenant_fragment);
      // Last entry; with the w600dp-port line this makes 58 keys, matching the map's initial
      // capacity.
      sKeys.put("layout/tenant_list_item_0", R.layout.tenant_list_item);
    }
  }
}
