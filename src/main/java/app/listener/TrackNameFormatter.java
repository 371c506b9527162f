/*
 * Builds a readable label for a media track from its TrackFormat and string resources.
 * getTrackName first settles the track type, then joins role, resolution and bitrate for video, or
 * language, channels and bitrate for audio, and uses only the language for anything else. Every
 * piece passes through joinWithSeparator, which drops empty parts, and an empty final label is
 * replaced by the unknown-track string.
 */
package app.listener;

import android.content.res.Resources;
import android.text.TextUtils;

import com.mianmiTV.yi.R;

import java.util.Locale;
import java.util.Objects;

import media.MimeTypeUtil;
import media.TrackFormat;

import util.DeviceUtil;

public final class TrackNameFormatter implements TrackNameProvider {

  public final Resources resources;

  public TrackNameFormatter(Resources resources) {
    this.resources = Objects.requireNonNull(resources);
  }

  // track types: 2 = video, 1 = audio, -1 = unknown
  @Override
  public final String getTrackName(TrackFormat format) {
    int trackType = MimeTypeUtil.getTrackType(format.sampleMimeType);
    // When the MIME type gives no type, codec strings are tried for video and then for audio.
    // After that, a known width or height means video, and a known channel count or sample rate
    // means audio; -1 marks an unset field.
    if (trackType == -1) {
      if (MimeTypeUtil.getVideoMimeType(format.codecs) != null) {
        trackType = 2;
      } else if (MimeTypeUtil.getAudioMimeType(format.codecs) != null) {
        trackType = 1;
      } else if (format.width != -1 || format.height != -1) {
        trackType = 2;
      } else if (format.channelCount != -1 || format.sampleRate != -1) {
        trackType = 1;
      } else {
        trackType = -1;
      }
    }
    String trackName;
    if (trackType == 2) {
      trackName =
          joinWithSeparator(
              buildRoleString(format),
              buildResolutionString(format),
              buildBitrateString(format));
    } else if (trackType == 1) {
      trackName =
          joinWithSeparator(
              buildLanguageString(format),
              buildAudioChannelString(format),
              buildBitrateString(format));
    } else {
      trackName = buildLanguageString(format);
    }
    return trackName.length() == 0 ? resources.getString(R.string.exo_track_unknown) : trackName;
  }

  public final String buildLanguageString(TrackFormat format) {
    String languageLabel = "";
    if (TextUtils.isEmpty(format.language) || "und".equals(format.language)) {
      languageLabel = "";
    } else {
      Locale languageLocale;
      // Before API 21 the whole tag becomes the language code, so a regional tag such as en-US is
      // not split into language and country.
      if (DeviceUtil.sdkInt >= 21) {
        languageLocale = Locale.forLanguageTag(format.language);
      } else {
        languageLocale = new Locale(format.language);
      }
      Locale defaultDisplayLocale = DeviceUtil.getDisplayLocale();
      languageLabel = languageLocale.getDisplayName(defaultDisplayLocale);
      if (!TextUtils.isEmpty(languageLabel)) {
        try {
          // Upper-cases the first code point in the display locale, so "english" becomes
          // "English"; offsetByCodePoints keeps a surrogate pair whole. If the offset fails, the
          // catch leaves the label unchanged.
          int cutPoint = languageLabel.offsetByCodePoints(0, 1);
          languageLabel = languageLabel.substring(0, cutPoint).toUpperCase(defaultDisplayLocale) + languageLabel.substring(cutPoint);
        } catch (IndexOutOfBoundsException e2) {
        }
      }
    }
    String roleDisplayLabel = this.buildRoleString(format);
    String combined = this.joinWithSeparator(languageLabel, roleDisplayLabel);
    // format.label is used only when both the language part and the role part are empty.
    return TextUtils.isEmpty(combined) ? (TextUtils.isEmpty(format.label) ? "" : format.label) : combined;
  }

  private String buildResolutionString(TrackFormat format) {
    int w = format.width;
    int h = format.height;
    return w == -1 || h == -1 ? "" : this.resources.getString(R.string.exo_track_resolution, w, h);
  }

  private String buildAudioChannelString(TrackFormat format) {
    int channels = format.channelCount;
    if (channels == -1 || channels < 1) {
      return "";
    }
    // Counts of 6 and 7 both show as 5.1 and 8 as 7.1; any other count above 2, such as 3 or 10,
    // shows as generic surround.
    switch (channels) {
      case 1:
        return this.resources.getString(R.string.exo_track_mono);
      case 2:
        return this.resources.getString(R.string.exo_track_stereo);
      case 6:
      case 7:
        return this.resources.getString(R.string.exo_track_surround_5_point_1);
      case 8:
        return this.resources.getString(R.string.exo_track_surround_7_point_1);
      default:
        return this.resources.getString(R.string.exo_track_surround);
    }
  }

  public final String buildBitrateString(TrackFormat format) {
    int br = format.bitrate;
    // Bits per second are shown as megabits: 2500000 is passed to the format string as 2.5.
    return br == -1 ? "" : this.resources.getString(R.string.exo_track_bitrate, (float) br / 1000000f);
  }

  public final String buildRoleString(TrackFormat format) {
    String labels = "";
    if ((format.roleFlags & 2) != 0) {
      labels = this.resources.getString(R.string.exo_track_role_alternate);
    }
    if ((format.roleFlags & 4) != 0) {
      labels = this.joinWithSeparator(labels, this.resources.getString(R.string.exo_track_role_supplementary));
    }
    if ((format.roleFlags & 8) != 0) {
      labels = this.joinWithSeparator(labels, this.resources.getString(R.string.exo_track_role_commentary));
    }
    // Mask 0x440 tests two bits at once, so either bit adds the closed-captions label, after any
    // alternate, supplementary or commentary labels.
    if ((format.roleFlags & 0x440) != 0) {
      labels = this.joinWithSeparator(labels, this.resources.getString(R.string.exo_track_role_closed_captions));
    }
    return labels;
  }

  public final String joinWithSeparator(String... strings) {
    String joined = "";
    for (String item : strings) {
      // Empty items are skipped. The first non-empty item starts the result, and each later one is
      // merged in with exo_item_list, so ("", "English", "Stereo") joins only English and Stereo.
      // A null item throws NullPointerException.
      if (item.length() <= 0) continue;
      if (TextUtils.isEmpty(joined)) {
        joined = item;
        continue;
      }
      joined = this.resources.getString(R.string.exo_item_list, joined, item);
    }
    return joined;
  }
}
