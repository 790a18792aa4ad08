package unnamed;

import java.util.List;

/**
 * Handles the messages of one CameraControl channel: [control] or [control, value] goes to the
 * api call the index picks (0 enableTorch, 1 setZoomRatio, 2 startFocusAndMetering,
 * 3 cancelFocusAndMetering, other setExposureCompensationIndex), whose result is the reply.
 */
public final class ControlHandler implements ValueHandler {
    public final int index;
    public final CameraControlApi api;

    public ControlHandler(CameraControlApi api, int index) {
        this.index = index;
        this.api = api;
    }

    @Override
    public void accept(Object message, ReplyCallback reply) {
        List args = (List) message;
        Painter control = (Painter) args.get(0);
        switch (index) {
            case 0:
                api.enableTorch(control, (Boolean) args.get(1), new ResultDispatcher(reply, 14));
                return;
            case 1:
                api.setZoomRatio(control, (Double) args.get(1), new ResultDispatcher(reply, 16));
                return;
            case 2:
                api.startFocusAndMetering(control, args.get(1), new ResultDispatcher(reply, 15));
                return;
            case 3:
                api.cancelFocusAndMetering(control, new ResultDispatcher(reply, 17));
                return;
            default:
                api.setExposureCompensationIndex(control, (Long) args.get(1), new ResultDispatcher(reply, 18));
        }
    }
}
