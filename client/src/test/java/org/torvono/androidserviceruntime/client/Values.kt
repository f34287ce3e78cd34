/*
 * Shared fixtures for both test classes. The values cover each sealed-class case and each optional
 * field both null and set. render turns any value into a string, so tests compare structure, with
 * byte arrays by content, instead of using data-class equals, which compares arrays by identity.
 */
package org.torvono.androidserviceruntime.client

import java.lang.reflect.Modifier

/** Sample values that reach every variant, and a rendering that compares arrays by content. */
object Values {
    val cellId = CellIdFfi(byteArrayOf(1, 2), byteArrayOf(3))
    val modifiers = DnaModifiersFfi("seed", byteArrayOf(7), 1234L, DurationFfi(300UL, 5U))
    /**
     * Maximum unsigned values exercise the reinterpretation of unsigned numbers as signed numbers
     * of the same width and back.
     */
    val modifiersOpt = DnaModifiersOptFfi("s", null, 9L, DurationFfi(ULong.MAX_VALUE, UInt.MAX_VALUE))
    val cells =
        listOf(
            CellInfoFfi.Provisioned(ProvisionedCellFfi(cellId, modifiers, "main")),
            CellInfoFfi.Cloned(ClonedCellFfi(cellId, "clone-1", byteArrayOf(9), modifiers, "clone", true)),
            CellInfoFfi.Stem(StemCellFfi(byteArrayOf(8), modifiers, null)),
        )
    val disabledReasons =
        listOf(
            DisabledAppReasonFfi.NeverStarted,
            DisabledAppReasonFfi.NotStartedAfterProvidingMemproofs,
            DisabledAppReasonFfi.DeletingAgentKey,
            DisabledAppReasonFfi.User,
            DisabledAppReasonFfi.Error("broken"),
        )
    /**
     * Every disabled reason is wrapped as well, so Disabled is covered with each of its five
     * reasons.
     */
    val statuses =
        listOf(AppInfoStatusFfi.Paused(PausedAppReasonFfi.Error("paused")), AppInfoStatusFfi.Running, AppInfoStatusFfi.AwaitingMemproofs) +
            disabledReasons.map { AppInfoStatusFfi.Disabled(it) }
    /**
     * Provisioned is tried with bytes and modifiers, with empty bytes and with both null, so an
     * empty array is checked separately from null.
     */
    val roles =
        mapOf(
            "existing" to RoleSettingsFfi.UseExisting(cellId),
            "provisioned" to RoleSettingsFfi.Provisioned(byteArrayOf(4), modifiersOpt),
            "bare" to RoleSettingsFfi.Provisioned(byteArrayOf(), null),
            "unproved" to RoleSettingsFfi.Provisioned(null, null),
        )
    /**
     * The empty "none" list checks a zero-count sequence inside the map.
     */
    val appInfo = AppInfoFfi("app", mapOf("main" to cells, "none" to listOf()), AppInfoStatusFfi.Disabled(DisabledAppReasonFfi.User))
    val payload = InstallAppPayloadFfi(byteArrayOf(1, 2, 3), "app", "network", roles)
    /**
     * 65535 is the largest port, which the converter carries as the Short -1.
     */
    val auth = AppAuthFfi(AppAuthenticationTokenIssuedFfi(byteArrayOf(5, 6), 99L), 65535U)
    val zomeCallParams = ZomeCallParamsFfi(byteArrayOf(1), cellId, "zome", "fn", byteArrayOf(6), byteArrayOf(2), byteArrayOf(3), 42L)
    val signed = ZomeCallParamsSignedFfi(byteArrayOf(1), byteArrayOf(2))
    val network = RuntimeNetworkConfigFfi("https://bootstrap", "wss://signal", listOf("stun:a", "stun:b"))

    /**
     * Recurses through maps and lists; any other object falls to reflection over its non-static
     * fields under its class name, so a singleton such as Running, whose INSTANCE field is static,
     * renders as its class name with empty parentheses.
     */
    fun render(v: Any?): String =
        when (v) {
            null, is String, is Number, is Boolean -> v.toString()
            is ByteArray -> v.contentToString()
            is Throwable -> "${v.javaClass.name}(${v.message})"
            is Map<*, *> -> v.entries.joinToString(",", "{", "}") { render(it.key) + "=" + render(it.value) }
            is List<*> -> v.joinToString(",", "[", "]") { render(it) }
            else ->
                v.javaClass.name +
                    v.javaClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.joinToString(",", "(", ")") {
                        // Data-class properties are stored in private backing fields, so access
                        // must be opened before get.
                        it.isAccessible = true
                        it.name + "=" + render(it.get(v))
                    }
        }
}
