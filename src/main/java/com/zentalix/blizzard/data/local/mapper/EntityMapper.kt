/*
 * Converts between the app's data models and their Room entities in both directions for clients,
 * jobs, services, routes, work orders and work order service lines. Each pair is written as
 * extension functions inside one object, and the plain functions at the end only delegate to them,
 * so mapping changes belong in the extensions. Child collections never travel inside an entity:
 * callers save them separately with the parent id passed in, and load them separately to hand to
 * toModel. Missing ids become 0 on the way to an entity.
 */
package com.zentalix.blizzard.data.local.mapper

import com.zentalix.blizzard.data.local.entity.ClientEntity
import com.zentalix.blizzard.data.local.entity.JobEntity
import com.zentalix.blizzard.data.local.entity.RouteEntity
import com.zentalix.blizzard.data.local.entity.ServiceEntity
import com.zentalix.blizzard.data.local.entity.WorkOrderEntity
import com.zentalix.blizzard.data.local.entity.WorkOrderServiceEntity
import com.zentalix.blizzard.data.model.Client
import com.zentalix.blizzard.data.model.Job
import com.zentalix.blizzard.data.model.Route
import com.zentalix.blizzard.data.model.Service
import com.zentalix.blizzard.data.model.WorkOrder
import com.zentalix.blizzard.data.model.WorkOrderService

object EntityMapper {
    
    /**
     * Arguments are positional, so they must stay in ClientEntity's constructor order. Adding or
     * reordering a field there silently shifts values wherever neighbouring types match.
     */
    fun Client.toEntity() = ClientEntity(
        id, clientName, firstName, lastName, email, route, homePhone, cellPhone, accountType,
        billingAddress, billingCity, billingState, billingZip, nameOnInvoice, customerNotes,
        isActive, inactiveReason, physicalAddress, physicalCity, physicalState, physicalZip,
        latitude, longitude, accessibility, urgencyLevel, plowEnabled, deiceEnabled, shovelEnabled,
        invoicePlowPrice, invoiceDeicePrice, invoiceShovelPrice, estimatedQuote,
        specialRequirements, plowingNotes, routeSortOrder
    )
    
    /**
     * jobId and jobs are always null in the result, so whatever a Client held there is lost when
     * it goes through an entity and back.
     */
    fun ClientEntity.toModel() = Client(
        id = id, jobId = null, clientName = clientName, firstName = firstName, lastName = lastName,
        email = email, route = route, homePhone = homePhone, cellPhone = cellPhone,
        accountType = accountType, billingAddress = billingAddress, billingCity = billingCity,
        billingState = billingState, billingZip = billingZip, nameOnInvoice = nameOnInvoice,
        customerNotes = customerNotes, isActive = isActive, inactiveReason = inactiveReason,
        physicalAddress = physicalAddress, physicalCity = physicalCity,
        physicalState = physicalState, physicalZip = physicalZip, latitude = latitude,
        longitude = longitude, accessibility = accessibility, urgencyLevel = urgencyLevel,
        plowEnabled = plowEnabled, deiceEnabled = deiceEnabled, shovelEnabled = shovelEnabled,
        invoicePlowPrice = invoicePlowPrice, invoiceDeicePrice = invoiceDeicePrice,
        invoiceShovelPrice = invoiceShovelPrice, estimatedQuote = estimatedQuote,
        specialRequirements = specialRequirements, plowingNotes = plowingNotes,
        routeSortOrder = routeSortOrder, jobs = null
    )
    
    /**
     * id falls back to jobId, then to 0: id null with jobId 42 gives row id 42, and both null
     * gives 0. services is not stored on this row and has its own mapping.
     */
    fun Job.toEntity() = JobEntity(
        id = id ?: jobId ?: 0, clientId = clientId, clientName = clientName, firstName = firstName,
        lastName = lastName, email = email, homePhone = homePhone, cellPhone = cellPhone,
        jobName = jobName, route = route, physicalAddress = physicalAddress, physicalCity = physicalCity,
        physicalState = physicalState, physicalZip = physicalZip, latitude = latitude, longitude = longitude,
        mapCode = mapCode, serviceType = serviceType, accessibility = accessibility,
        urgencyLevel = urgencyLevel, specialRequirements = specialRequirements, plowingNotes = plowingNotes,
        jobStatus = jobStatus, isActive = isActive, routeSortOrder = routeSortOrder,
        plowEnabled = plowEnabled, deiceEnabled = deiceEnabled, shovelEnabled = shovelEnabled,
        invoicePlowPrice = invoicePlowPrice, invoiceDeicePrice = invoiceDeicePrice,
        invoiceShovelPrice = invoiceShovelPrice, estimatedQuote = estimatedQuote
    )
    
    /**
     * Both id and jobId are filled from the row id, so a model that had only jobId comes back with
     * both set. services comes from the caller and stays null if none is passed.
     */
    fun JobEntity.toModel(services: List<Service>? = null) = Job(
        id = id, jobId = id, clientId = clientId, clientName = clientName, firstName = firstName,
        lastName = lastName, email = email, homePhone = homePhone, cellPhone = cellPhone,
        jobName = jobName, route = route, physicalAddress = physicalAddress,
        physicalCity = physicalCity, physicalState = physicalState, physicalZip = physicalZip,
        latitude = latitude, longitude = longitude, mapCode = mapCode, serviceType = serviceType,
        accessibility = accessibility, urgencyLevel = urgencyLevel, specialRequirements = specialRequirements,
        plowingNotes = plowingNotes, jobStatus = jobStatus, isActive = isActive, routeSortOrder = routeSortOrder,
        services = services, plowEnabled = plowEnabled, deiceEnabled = deiceEnabled,
        shovelEnabled = shovelEnabled, invoicePlowPrice = invoicePlowPrice,
        invoiceDeicePrice = invoiceDeicePrice, invoiceShovelPrice = invoiceShovelPrice,
        estimatedQuote = estimatedQuote
    )
    
    /**
     * The jobId argument, not the service's own jobId, becomes the row's parent, so the caller
     * chooses the job the service is saved under. A null id becomes 0.
     */
    fun Service.toEntity(jobId: Int) = ServiceEntity(
        id = id ?: 0, jobId = jobId, serviceType = serviceType, enabled = enabled,
        plowLength = plowLength, plowWidth = plowWidth, invoicePlowPrice = invoicePlowPrice,
        deiceLength = deiceLength, deiceWidth = deiceWidth, deiceMaterial = deiceMaterial,
        invoiceDeicePrice = invoiceDeicePrice, sidewalkLength = sidewalkLength,
        sidewalkSalt = sidewalkSalt, invoiceShovelPrice = invoiceShovelPrice,
        estimatedQuote = estimatedQuote
    )
    
    fun ServiceEntity.toModel() = Service(
        id = id, jobId = jobId, serviceType = serviceType, enabled = enabled,
        plowLength = plowLength, plowWidth = plowWidth, invoicePlowPrice = invoicePlowPrice,
        deiceLength = deiceLength, deiceWidth = deiceWidth, deiceMaterial = deiceMaterial,
        invoiceDeicePrice = invoiceDeicePrice, sidewalkLength = sidewalkLength,
        sidewalkSalt = sidewalkSalt, invoiceShovelPrice = invoiceShovelPrice,
        estimatedQuote = estimatedQuote
    )
    
    /**
     * Positional in both directions: the five arguments must match the constructor order of
     * RouteEntity and Route respectively.
     */
    fun Route.toEntity() = RouteEntity(id, routeName, color, sortOrder, clientCount)
    fun RouteEntity.toModel() = Route(id, routeName, color, sortOrder, clientCount)
    
    /**
     * synced is always false, so every converted work order is stored as not yet synced. services
     * is not part of this row and has its own mapping.
     */
    fun WorkOrder.toEntity() = WorkOrderEntity(
        id = id ?: 0, jobId = jobId, startedAt = startedAt, completedAt = completedAt,
        notes = notes, workOrderNumber = workOrderNumber, status = status, synced = false
    )
    
    /**
     * The row's synced flag has no place in WorkOrder and is dropped. services must be loaded
     * separately and passed in.
     */
    fun WorkOrderEntity.toModel(services: List<WorkOrderService>? = null) = WorkOrder(
        id = id, workOrderNumber = workOrderNumber, jobId = jobId, startedAt = startedAt,
        completedAt = completedAt, notes = notes, status = status, services = services
    )
    
    /**
     * workOrderId comes from the argument rather than from the model, which sets the parent row.
     * lastSynced takes the current time by default.
     */
    fun WorkOrderService.toEntity(workOrderId: Long) = WorkOrderServiceEntity(
        id = id ?: 0, workOrderId = workOrderId, serviceId = serviceId,
        serviceType = serviceType, amount = amount, notes = notes
    )
    
    /**
     * The entity's lastSynced is not carried into the model.
     */
    fun WorkOrderServiceEntity.toModel() = WorkOrderService(
        id = id, workOrderId = workOrderId, serviceId = serviceId,
        serviceType = serviceType, amount = amount, notes = notes
    )

    // Plain-call forms, as the repositories call them (EntityMapper.toModel(x), EntityMapper::toModel).
    // @JvmName keeps each apart from its extension twin, which has the same JVM signature.
    @JvmName("clientToEntity") fun toEntity(client: Client) = client.toEntity()
    /**
     * Each plain form only calls the matching extension. The call has a receiver, so it resolves
     * to the extension and not back to itself.
     */
    @JvmName("clientEntityToModel") fun toModel(entity: ClientEntity) = entity.toModel()
    @JvmName("jobToEntity") fun toEntity(job: Job) = job.toEntity()
    /**
     * Keeps services optional like the extension, so a job can be mapped without loading its
     * services.
     */
    @JvmName("jobEntityToModel") fun toModel(entity: JobEntity, services: List<Service>? = null) = entity.toModel(services)
    @JvmName("serviceToEntity") fun toEntity(service: Service, jobId: Int) = service.toEntity(jobId)
    @JvmName("serviceEntityToModel") fun toModel(entity: ServiceEntity) = entity.toModel()
    @JvmName("routeToEntity") fun toEntity(route: Route) = route.toEntity()
    @JvmName("routeEntityToModel") fun toModel(entity: RouteEntity) = entity.toModel()
    @JvmName("workOrderToEntity") fun toEntity(workOrder: WorkOrder) = workOrder.toEntity()
    @JvmName("workOrderEntityToModel") fun toModel(entity: WorkOrderEntity, services: List<WorkOrderService>? = null) = entity.toModel(services)
    @JvmName("workOrderServiceToEntity") fun toEntity(service: WorkOrderService, workOrderId: Long) = service.toEntity(workOrderId)
    @JvmName("workOrderServiceEntityToModel") fun toModel(entity: WorkOrderServiceEntity) = entity.toModel()
}
