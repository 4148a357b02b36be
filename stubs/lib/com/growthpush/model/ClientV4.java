// Stand-in for the GrowthPush SDK (com.growthpush.model): ClientV4, this device's push client.
package com.growthpush.model;

public class ClientV4 {
}
