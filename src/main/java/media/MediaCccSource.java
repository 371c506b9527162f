/*
 * Stream service for media.ccc.de, passing 2, the site name and audio and video capabilities to
 * StreamService.
 */
package media;

import java.util.Arrays;

import services.StreamService;

/**
 * {@link StreamService} implementation for media.ccc.de
 */
public final class MediaCccSource extends StreamService {

	public MediaCccSource() {
		super(2, "media.ccc.de", Arrays.asList(StreamService.ServiceDetails.Capability.AUDIO, StreamService.ServiceDetails.Capability.VIDEO));
	}

}
