/*
 * Gives each of 76 names a distinct int from 0 to 75, numbered in the character-code order of the
 * names, so each value is that name's position in the sorted list. The class holds only constants
 * and no methods. Each field is a static final int with a constant initializer, so Java copies the
 * value into every class that reads it, and a changed number reaches those classes only when they
 * are recompiled.
 */
package com.calredor.sampleapp;

public class BR {
  /**
   * _all takes 0 because the underscore sorts ahead of every lowercase first letter used by the
   * other names.
   */
  public static final int _all = 0;

  /**
   * Keeping the numbering dense means a name inserted between aclEndpoint and aiContainerDetails
   * would push aiContainerDetails from 2 to 3 and shift every later value by one.
   */
  public static final int aclEndpoint = 1;

  public static final int aiContainerDetails = 2;

  public static final int aiContainerName = 3;

  public static final int aiContainerNameVisibility = 4;

  public static final int aiContainerVersion = 5;

  public static final int aiContainerVersionVisibility = 6;

  public static final int aiContainerVisibility = 7;

  /**
   * camera (8) precedes cameraApplicationVersion (9) because a name that is a prefix of another
   * sorts first, as with user (69) and userID (70).
   */
  public static final int camera = 8;

  public static final int cameraApplicationVersion = 9;

  public static final int cameraApplicationVersionVisibility = 10;

  public static final int canBusFirmwareVersion = 11;

  public static final int canBusFirmwareVersionVisibility = 12;

  public static final int clickListener = 13;

  public static final int currentConnectionData = 14;

  public static final int currentConnectionTypeData = 15;

  public static final int currentFrameRateData = 16;

  public static final int currentLatencyData = 17;

  public static final int currentPacketReceivedData = 18;

  public static final int currentQualityLevel = 19;

  public static final int currentReceiverQualityData = 20;

  public static final int currentTransferRateData = 21;

  public static final int defaultToolbarVisibility = 22;

  public static final int deviceDetails = 23;

  public static final int deviceDetailsInfoEmptyPageVisibility = 24;

  public static final int deviceDetailsInfoVisibility = 25;

  public static final int deviceInfo = 26;

  public static final int endpointId = 27;

  public static final int endpointInfo = 28;

  public static final int endpointLabel = 29;

  public static final int endpointType = 30;

  public static final int event = 31;

  public static final int formattedRoleToString = 32;

  public static final int inSelectionMode = 33;

  public static final int isFullView = 34;

  public static final int loginTypeText = 35;

  public static final int lteModemFirmwareVersion = 36;

  public static final int lteModemFirmwareVersionVisibility = 37;

  public static final int multipleStreamingEndPointCount = 38;

  public static final int multipleStreamingToolbarVisibility = 39;

  public static final int name = 40;

  public static final int nameVisibility = 41;

  public static final int oemImageVersion = 42;

  public static final int oemImageVersionVisibility = 43;

  public static final int peerRole = 44;

  public static final int serviceRegion = 45;

  public static final int showEmptyStreamListVisibility = 46;

  public static final int showStreamListVisibility = 47;

  public static final int softwareVersionDetails = 48;

  public static final int softwareVersionDetailsVisibility = 49;

  public static final int state = 50;

  public static final int streamDuration = 51;

  public static final int streamSource = 52;

  public static final int streamStatInfo = 53;

  /**
   * streamTransitionState gets 54 and streamingViewVisibility 55 because uppercase T has a lower
   * character code than lowercase i; triggerVisibility (65) before triggers (66) follows the same
   * rule.
   */
  public static final int streamTransitionState = 54;

  public static final int streamingViewVisibility = 55;

  public static final int supportingApplicationVersion = 56;

  public static final int supportingApplicationVersionVisibility = 57;

  public static final int systemImageVersion = 58;

  public static final int systemImageVersionVisibility = 59;

  public static final int tenantInfo = 60;

  public static final int tenantName = 61;

  public static final int textStream = 62;

  public static final int toolbarTitle = 63;

  public static final int totalSelected = 64;

  public static final int triggerVisibility = 65;

  public static final int triggers = 66;

  public static final int triggersList = 67;

  public static final int uiState = 68;

  public static final int user = 69;

  public static final int userID = 70;

  public static final int userListVisibility = 71;

  public static final int userName = 72;

  public static final int versionNumber = 73;

  public static final int versionNumberVisibility = 74;

  /**
   * viewType closes the run at 75, leaving no gaps or repeated values between 0 and 75.
   */
  public static final int viewType = 75;
}
