// Stand-in for the phone's IR emitter, a device that the host (Robolectric) lacks: it is the
// consumer_ir binder service behind ConsumerIrManager, and keeps each transmission it is given.
package com.brilelor.solo5;

import android.content.Context;
import android.hardware.IConsumerIrService;

import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.List;

public class IrEmitterStandIn extends IConsumerIrService.Default {
    public record Sent(int carrierFrequency, int[] pattern) {}

    public final List<Sent> sent = new ArrayList<>();

    /** Registers a new stand-in as the consumer_ir service; do it before MainActivity is built. */
    public static IrEmitterStandIn register() {
        IrEmitterStandIn emitter = new IrEmitterStandIn();
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter);
        return emitter;
    }

    @Override
    public void transmit(String packageName, int carrierFrequency, int[] pattern) {
        sent.add(new Sent(carrierFrequency, pattern.clone()));
    }
}
