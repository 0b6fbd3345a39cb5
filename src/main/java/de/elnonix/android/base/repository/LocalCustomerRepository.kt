package de.elnonix.android.base.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.elnonix.android.apiclient.BillingEmailStateQuery
import de.elnonix.android.apiclient.ChangeCommunicationTypeMutation
import de.elnonix.android.apiclient.ContactEmailStateQuery
import de.elnonix.android.apiclient.CustomerQuery
import de.elnonix.android.apiclient.DeselectProductOptionMutation
import de.elnonix.android.apiclient.ReserveTerminationMutation
import de.elnonix.android.apiclient.SalesPartnersByCityQuery
import de.elnonix.android.apiclient.SalesPartnersByGeolocationQuery
import de.elnonix.android.apiclient.SalesPartnersByPostalCodeQuery
import de.elnonix.android.apiclient.SubmitProductOptionsChangeMutation
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import de.elnonix.android.apiclient.type.RoleType
import de.elnonix.android.base.model.CustomerInfo
import de.elnonix.android.base.model.Shop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class LocalCustomerRepository {

    private var apiModelMapper: ApiModelMapper = ApiModelMapper()

    /************************************ LiveData Access Fields and Funcs ****************************************/
    private val internalCustomerStateLiveData: MutableLiveData<Resource<CustomerInfo?>> = MutableLiveData()
    val customerStateLiveData: LiveData<Resource<CustomerInfo?>> = internalCustomerStateLiveData

    private val internalShopsLiveData: MutableLiveData<Resource<List<Shop>?>> = MutableLiveData()
    val shopsLiveData: LiveData<Resource<List<Shop>?>> = internalShopsLiveData

    fun invalidateCustomerStateLiveData() {
        // Assigning value directly requires the main thread, which is why logout is posted there
        // in CustomerResultCallback.
        internalCustomerStateLiveData.value = null
    }

    fun logout() {
        invalidateCustomerStateLiveData()
    }

    /** Writes the given bytes to [fileName] inside [directory], replacing an existing file. */
    suspend fun writePdfToFile(directory: File, fileName: String, bytes: ByteArray): File =
        withContext(Dispatchers.IO) {
            suspendCoroutine { continuation ->
                try {
                    val file = File(directory, fileName)
                    if (file.exists()) {
                        file.delete()
                    }

                    val os = FileOutputStream(file)
                    os.write(bytes)
                    os.flush()
                    os.close()

                    // Resume happens inside the block, so the caller gets the file only after the
                    // bytes are written and the stream is closed; any IO error reaches the caller
                    // through resumeWithException.
                    continuation.resume(file)
                } catch (exception: Exception) {
                    continuation.resumeWithException(exception)
                }
            }
        }

    /**
     * A no-op callback for callers that only need the LiveData update.
     */
    class EmptyCustomerCallback : (Resource<CustomerInfo?>) -> Unit {
        override fun invoke(it: Resource<CustomerInfo?>) {
            // Do nothing
        }
    }

    class CustomerQueryHandler(private val callback: (Resource<CustomerInfo?>) -> Unit, private val repository: LocalCustomerRepository) :
        (Resource<CustomerQuery.Me>) -> Unit {
        override fun invoke(response: Resource<CustomerQuery.Me>) {
            val customerInfo = response.data?.let {
                repository.apiModelMapper.mapCustomer(it)
            }
            callback(Resource.factory.withData(response, customerInfo))
            // The callback runs synchronously, while postValue hands the value to the main thread
            // later, so the callback sees the result before LiveData observers do. If several
            // posts arrive before the main thread runs, observers get only the last one.
            repository.internalCustomerStateLiveData.postValue(Resource.factory.withData(response, customerInfo))
        }
    }

    class SalesPartnersByPostalCodeHandler(
        private val callback: (Resource<List<Shop>?>) -> Unit, private val repository: LocalCustomerRepository
    ) : (Resource<SalesPartnersByPostalCodeQuery.SalesPartner>) -> Unit {
        override fun invoke(response: Resource<SalesPartnersByPostalCodeQuery.SalesPartner>) {
            val shopsList = response.data?.let {
                repository.apiModelMapper.mapSalesPartnersByPostalCode(it)
            }
            callback(Resource.factory.withData(response, shopsList))
            // All three sales-partner handlers post into the same LiveData, so whichever query
            // finishes last sets the shown shops.
            repository.internalShopsLiveData.postValue(Resource.factory.withData(response, shopsList))
        }
    }

    class SalesPartnersByCityHandler(
        private val callback: (Resource<List<Shop>?>) -> Unit, private val repository: LocalCustomerRepository
    ) : (Resource<SalesPartnersByCityQuery.SalesPartner>) -> Unit {
        override fun invoke(response: Resource<SalesPartnersByCityQuery.SalesPartner>) {
            val shopsList = response.data?.let {
                repository.apiModelMapper.mapSalesPartnersByCity(it)
            }
            callback(Resource.factory.withData(response, shopsList))
            repository.internalShopsLiveData.postValue(Resource.factory.withData(response, shopsList))
        }
    }

    class SalesPartnersByGeolocationHandler(
        private val callback: (Resource<List<Shop>?>) -> Unit, private val repository: LocalCustomerRepository
    ) : (Resource<SalesPartnersByGeolocationQuery.SalesPartner>) -> Unit {
        override fun invoke(response: Resource<SalesPartnersByGeolocationQuery.SalesPartner>) {
            val shopsList = response.data?.let {
                repository.apiModelMapper.mapSalesPartnersByGeolocation(it)
            }
            callback(Resource.factory.withData(response, shopsList))
            repository.internalShopsLiveData.postValue(Resource.factory.withData(response, shopsList))
        }
    }

    class SubmitOptionChangeMapper(
        private val callback: (Resource<Boolean>) -> Unit
    ) : (Resource<SubmitProductOptionsChangeMutation.Data>) -> Unit {
        override fun invoke(it: Resource<SubmitProductOptionsChangeMutation.Data>) {
            val response = it.data?.customerProduct?.submitOptionChange
            val didSucceed = response?.ok == true
            if (didSucceed) {
                callback(Resource.factory.success(true))
            } else {
                // The exception may be null when the request itself worked but ok was false or
                // missing.
                callback(Resource.factory.error(it.exception))
            }
        }
    }

    class DeselectOptionMapper(
        private val callback: (Resource<Boolean>) -> Unit
    ) : (Resource<DeselectProductOptionMutation.Data>) -> Unit {
        override fun invoke(it: Resource<DeselectProductOptionMutation.Data>) {
            val okMessages = it.data?.customerProduct?.setOptionInChangeCart?.messages?.firstOrNull()

            // Only an exact, case-sensitive "Ok" as the first message counts; null or empty
            // messages give false. Request errors are not forwarded, so the callback always gets a
            // success status.
            val didSomethingSucceed = okMessages == "Ok"
            callback(Resource.factory.success(didSomethingSucceed))
        }
    }

    class ChangeCommunicationOkMapper(
        private val callback: (Resource<Boolean>) -> Unit
    ) : (Resource<ChangeCommunicationTypeMutation.Data>) -> Unit {
        override fun invoke(it: Resource<ChangeCommunicationTypeMutation.Data>) {
            val response = it.data?.customer?.changeCommunicationPreference
            val didSucceed = response?.ok == true
            // withData keeps the response status; a missing ok flag becomes false.
            callback(Resource.factory.withData(it, didSucceed))
        }
    }

    class ReserveTerminationMapper(private val callback: (Resource<Boolean?>) -> Unit) :
        (Resource<ReserveTerminationMutation.Data>) -> Unit {
        override fun invoke(it: Resource<ReserveTerminationMutation.Data>) {
            val response = it.data?.customerProduct?.reserveTermination
            // Unlike ChangeCommunicationOkMapper, a missing ok flag stays null here, so an unknown
            // result differs from false.
            val didSucceed = response?.ok
            callback(Resource.factory.withData(it, didSucceed))
        }
    }

    class NotificationContactComparator : java.util.Comparator<BillingEmailStateQuery.NotificationContact> {
        override fun compare(lhs: BillingEmailStateQuery.NotificationContact, rhs: BillingEmailStateQuery.NotificationContact): Int {
            // Booleans sort false before true, so contacts with no NOTIFY role sort first;
            // contacts with a NOTIFY role or with null roles sort last.
            return compareValues(lhs.contact.contactRoles?.any { it?.roleType == RoleType.NOTIFY } ?: true,
                rhs.contact.contactRoles?.any { it?.roleType == RoleType.NOTIFY } ?: true)
        }
    }

    class ContactEmailComparator : java.util.Comparator<ContactEmailStateQuery.AsContactMediumEmail?> {
        override fun compare(lhs: ContactEmailStateQuery.AsContactMediumEmail?, rhs: ContactEmailStateQuery.AsContactMediumEmail?): Int {
            // The negation puts NOTIFY emails first, the reverse order of
            // NotificationContactComparator; a null email or null roles counts as having no NOTIFY
            // role and sorts last.
            return compareValues(
                !(lhs?.contactRoles?.map { it?.roleType } ?: emptyList()).contains(RoleType.NOTIFY),
                !(rhs?.contactRoles?.map { it?.roleType } ?: emptyList()).contains(RoleType.NOTIFY))
        }
    }

    class ForwardResultCallback(private val callback: (Resource<Unit>) -> Unit, private val result: Resource<Unit>) : () -> Unit {
        override fun invoke() {
            callback(result)
        }
    }

    class CustomerResultCallback(private val callback: (Resource<Unit>) -> Unit, private val repository: LocalCustomerRepository) :
        (Resource<CustomerInfo?>) -> Unit {
        override fun invoke(customerRes: Resource<CustomerInfo?>) {
            if (customerRes.status == Status.SUCCESS) {
                MainThreadRunner.postToMainThread { callback(Resource.factory.success()) }
            } else {
                // Logout happens only when the failure carries an exception; a non-success status
                // without one leaves the customer state untouched.
                if (customerRes.exception != null) {
                    MainThreadRunner.postToMainThread { repository.logout() }
                }
                MainThreadRunner.postToMainThread { callback(Resource.factory.withData(customerRes, null)) }
            }
        }
    }
}
