/*
 * Exposes AccountService as an APIRouter property that calls create on every read.
 */
@file:JvmName("AccountServiceKt")

package systems.ixnovio.robotsns.network

val APIRouter.accountService: AccountService
    get() = APIRouter.create(AccountService::class.java)
